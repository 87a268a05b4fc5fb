/*
 * Small replacement for the Picasso image loader, as the app calls it (see Picasso.java).
 */
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class RequestCreator {
	private final Picasso mPicasso;
	private final String mUrl;
	private int mPlaceholderResId;

	RequestCreator(Picasso picasso, String url) {
		mPicasso = picasso;
		mUrl = url;
	}

	public RequestCreator placeholder(int resId) {
		mPlaceholderResId = resId;
		return this;
	}

	/**
	 * Shows the placeholder, then the image once it has loaded.
	 */
	public void into(final ImageView target) {
		if (mPlaceholderResId != 0) {
			target.setImageResource(mPlaceholderResId);
		}
		fetch(new Callback() {
			@Override
			public void onSuccess(Bitmap bitmap, Picasso.LoadedFrom from) {
				target.setImageBitmap(bitmap);
			}

			@Override
			public void onError() {
			}
		});
	}

	public void fetch(Callback callback) {
		mPicasso.load(mUrl, callback);
	}
}

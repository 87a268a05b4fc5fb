/*
 * Small replacement for the Picasso image loader, as the app calls it (see Picasso.java).
 */
package com.squareup.picasso;

import android.graphics.Bitmap;

public interface Callback {
	void onSuccess(Bitmap bitmap, Picasso.LoadedFrom from);

	void onError();
}

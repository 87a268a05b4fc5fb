/*
 * Small replacement for the Picasso image loader: the served Picasso lacks the members that the
 * app calls (fetch with a Bitmap callback, getDiskCacheFile). A load reads the url (http or file)
 * on a background thread into a cache file under the context's cache folder, named from the url,
 * decodes it with BitmapFactory and answers on the main thread.
 */
package com.squareup.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Picasso {
	public enum LoadedFrom {
		DISK, NETWORK
	}

	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);

	private final File mCacheDir;
	private final Handler mMainHandler = new Handler(Looper.getMainLooper());

	private Picasso(Context context) {
		mCacheDir = new File(context.getCacheDir(), "picasso");
	}

	public static Picasso with(Context context) {
		return new Picasso(context.getApplicationContext());
	}

	public RequestCreator load(String url) {
		return new RequestCreator(this, url);
	}

	public File getDiskCacheFile(String url) {
		return new File(mCacheDir, Integer.toHexString(url.hashCode()));
	}

	void load(final String url, final Callback callback) {
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				File file = getDiskCacheFile(url);
				LoadedFrom from = LoadedFrom.DISK;
				Bitmap bitmap = null;
				try {
					if (!file.exists()) {
						from = LoadedFrom.NETWORK;
						File part = new File(file.getPath() + ".part");
						try (InputStream in = new URL(url).openStream()) {
							FileUtils.copyInputStreamToFile(in, part);
						}
						FileUtils.moveFile(part, file);
					}
					bitmap = BitmapFactory.decodeFile(file.getPath());
				} catch (IOException e) {
					Log.w("Picasso", "cannot load " + url, e);
				}
				final Bitmap result = bitmap;
				final LoadedFrom resultFrom = from;
				mMainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (result != null) {
							callback.onSuccess(result, resultFrom);
						} else {
							callback.onError();
						}
					}
				});
			}
		});
	}
}

/*
 * Loads a Drawable from a URL without blocking the caller and keeps it in a per-instance cache.
 * load returns a cached image at once; otherwise it returns null, and a DownloadThread fetches the
 * image and hands it to the callback through a CallbackHandler.
 */
package com.ixrator.cloudmentor.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ixrator.cloudmentor.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;

public final class AsyncImageLoader {
	private static Context appContext;

	/**
	 * Maps each URL to a SoftReference of its Drawable, so the garbage collector may clear an
	 * entry and force a new download.
	 */
	HashMap cache;

	public AsyncImageLoader() {
		this.cache = new HashMap();
	}

	public static Drawable downloadDrawable(String url) {
		InputStream inputStream = null;
		Drawable drawable = null;
		try {
			URL drawableUrl = new URL(url);
			inputStream = (InputStream) drawableUrl.getContent();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (inputStream != null) {
			drawable = Drawable.createFromStream(inputStream, "src");
			try {
				inputStream.close();
			} catch (IOException e) {
			}
		} else {
			// Used when the stream cannot be opened. appContext is set only by load, so load must
			// run before this.
			drawable = appContext.getResources().getDrawable(
					R.drawable.button_avatar_normal);
		}
		return drawable;
	}

	public Drawable load(Context context, String url, ImageLoadCallback callback) {
		appContext = context;
		Drawable drawable = null;
		if (this.cache.containsKey(url)) {
			drawable = (Drawable) ((SoftReference) this.cache.get(url)).get();
			System.out.println("用的缓存图片");
			// A cleared soft reference falls through to a fresh download.
			if (drawable != null){
				return drawable;
			}
		}
		CallbackHandler handler = new CallbackHandler(this, callback, url);
		new DownloadThread(this, url, handler).start();
		return null;
	}
}

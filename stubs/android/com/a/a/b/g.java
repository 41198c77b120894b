/* Stand-in for the obfuscated image loader: hands each display on to the served universal-image-loader,
 * set up with its default configuration on first use. */
package com.a.a.b;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public final class g {
	private static final g instance = new g();

	private g() {
	}

	public static synchronized g a(Context context) {
		if (!ImageLoader.getInstance().isInited())
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		return instance;
	}

	/** Loads uri into view in the background; listener (may be null) hears of the finished load. */
	public void displayImage(String uri, ImageView view, d options, final com.a.a.b.a.d listener) {
		ImageLoader.getInstance().displayImage(uri, view, options == null ? null : options.options,
				listener == null ? null : new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String u, View v, Bitmap loaded) {
						listener.a(u, v, loaded);
					}
				});
	}
}

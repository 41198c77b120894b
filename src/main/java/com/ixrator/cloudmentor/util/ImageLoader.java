/*
 * Wraps the Universal Image Loader singleton. The singleton is set up with its default
 * configuration on first use, then given the URL and view to load and show asynchronously.
 * loadImage is the same call as displayImage.
 */
package com.ixrator.cloudmentor.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 异步加载网络图片并显示在ImageView中
 */
public final class ImageLoader {
	private com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

	public void displayImage(String url, ImageView view) {
		if (!loader.isInited()) {
			// Takes the application context instead of the view's own context, so the long-lived
			// singleton is not bound to one screen.
			loader.init(ImageLoaderConfiguration.createDefault(view.getContext().getApplicationContext()));
		}
		loader.displayImage(url, view);
	}

	public void loadImage(String url, ImageView view) {
		displayImage(url, view);
	}
}

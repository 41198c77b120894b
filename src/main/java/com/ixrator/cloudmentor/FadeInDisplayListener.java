package com.ixrator.cloudmentor;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

final class FadeInDisplayListener extends SimpleImageLoadingListener
{
	/**
	 * Shared by all instances and never cleared here, so it grows by one entry per distinct URI.
	 * Access is synchronized because loads can finish on several threads.
	 */
	static final List<String> displayedImages = Collections
			.synchronizedList(new LinkedList<String>());

	/**
	 * Only the first successful display of a URI calls FadeInBitmapDisplayer.animate with 500.
	 * Later displays of the same URI skip it. A null bitmap records nothing, so a later successful
	 * load still gets it. The view must be an ImageView.
	 */
	public final void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			if (!displayedImages.contains(uri)) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				displayedImages.add(uri);
			}
		}
	}
}

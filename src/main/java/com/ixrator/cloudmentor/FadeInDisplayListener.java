package com.ixrator.cloudmentor;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.a.a.b.c.b;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

final class FadeInDisplayListener extends com.a.a.b.a.j
{
	/**
	 * Shared by all instances and never cleared here, so it grows by one entry per distinct URI.
	 * Access is synchronized because loads can finish on several threads.
	 */
	static final List<String> displayedImages = Collections
			.synchronizedList(new LinkedList<String>());

	/**
	 * Only the first successful display of a URI calls b.a with 500. Later displays of the same
	 * URI skip it. A null bitmap records nothing, so a later successful load still gets it. The
	 * view must be an ImageView.
	 */
	public final void a(String uri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			if (!displayedImages.contains(uri)) {
				b.a(imageView, 500);
				displayedImages.add(uri);
			}
		}
	}
}

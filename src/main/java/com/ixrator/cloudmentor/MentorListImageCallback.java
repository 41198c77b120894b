/*
 * Image-cache callback for the mentor list. It finds the view tagged with the loaded URL and sets
 * the drawable, or does nothing if no current view carries that tag.
 */
package com.ixrator.cloudmentor;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.ixrator.cloudmentor.util.ImageLoadCallback;

final class MentorListImageCallback implements ImageLoadCallback {
	MentorListImageCallback(MentorListScrollListener listener) {
		scrollListener = listener;
	}

	@Override
	public final void onImageLoaded(Drawable drawable, String url) {
		ImageView imageView = (ImageView) scrollListener.activity.listView
				.findViewWithTag(url);
		if (imageView != null) {
			imageView.setImageDrawable(drawable);
		}
	}

	final MentorListScrollListener scrollListener;
}

/*
 * Runs on the loader's pool: it fetches one bitmap, caches it in memory and hands it to the UI
 * thread.
 */
package com.ixrator.cloudmentor.util;

import android.app.Activity;
import android.graphics.Bitmap;

final class LoadImageTask implements Runnable {
	final ImageViewLoader owner;
	ImageRequest request;

	LoadImageTask(ImageViewLoader loader, ImageRequest request) {
		super();
		owner = loader;
		this.request = request;
	}

	@Override 
	public void run() {
		if (owner.isViewReused(request)) {
			return;
		}
		Bitmap bitmap = owner.getBitmap(request.url);
		owner.memoryCache.put(request.url, bitmap);
		// The view may have been rebound during the download. The bitmap stays cached either way.
		if (owner.isViewReused(request)) {
			return;
		}
		ImageDisplayTask bd = new ImageDisplayTask(owner, bitmap, request);
		// The view's context must be an Activity, or this cast throws.
		Activity activity = (Activity) request.view.getContext();
		activity.runOnUiThread(bd);
	}
}

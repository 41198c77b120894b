/*
 * Callback that receives a loaded image and its URL.
 */
package com.ixrator.cloudmentor.util;

import android.graphics.drawable.Drawable;

public interface ImageLoadCallback {
	public void onImageLoaded(Drawable drawable, String url);
}

/*
 * Shows a loaded bitmap on the UI thread as the view's background, unless the view has since been
 * bound to another URL.
 */
package com.ixrator.cloudmentor.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class ImageDisplayTask implements Runnable {
	  final ImageViewLoader owner;
	  Bitmap bitmap;
	  ImageRequest request;

	  public ImageDisplayTask(ImageViewLoader imageloader, Bitmap bitmap, ImageRequest request) {
		  super();
		  owner = imageloader;
	    this.bitmap = bitmap;
	    this.request = request;
	  }

	  @Override public void run() {
	    if (owner.isViewReused(request)) {
	      return;
	    }
	    // A failed load leaves the current background unchanged.
	    if (bitmap != null) {
	      request.view.setBackgroundDrawable(new BitmapDrawable(bitmap));
	    }
	  }
	}

/*
 * Binds one URL to the view that should display it.
 */
package com.ixrator.cloudmentor.util;

import android.view.View;

final class ImageRequest {
	final ImageViewLoader owner;
	  public String url;
	  public View view;

	  public ImageRequest(ImageViewLoader imageloader, String url, View view) {
	    super();
		  owner = imageloader;
	    this.url = url;
	    this.view = view;
	  } 
	}

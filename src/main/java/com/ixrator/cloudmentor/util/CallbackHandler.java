/*
 * Runs the image callback on the thread that created this handler. DownloadThread posts the
 * downloaded Drawable to it as msg.obj.
 */
package com.ixrator.cloudmentor.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

/**
 * call back handler to deliver the loaded image
 *
 */
final class CallbackHandler extends Handler {
	final AsyncImageLoader owner;
	private final ImageLoadCallback callback;
	private final String url;

	CallbackHandler(AsyncImageLoader owner, ImageLoadCallback callback, String url){
        // The no-argument Handler binds to the current thread's Looper, so load must be called on
        // a Looper thread.
        super();
		this.owner = owner;
        this.callback = callback;
        this.url = url;
	}

	@Override
	public void handleMessage(Message msg) {
		if(callback != null) {
			callback.onImageLoaded((Drawable)msg.obj, url);
		}
		return;
	}

}

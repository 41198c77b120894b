/*
 * Fetches one image off the calling thread. It then stores it in the owner's cache and posts it,
 * with what set to 0, to the callback handler.
 */
package com.ixrator.cloudmentor.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

/**
 * download the image asynchronously
 *
 */
final class DownloadThread extends Thread {
	final AsyncImageLoader owner;
	private final Handler handler;
	private final String url;

	DownloadThread(AsyncImageLoader owner, String url, Handler handler){
        super();
		this.owner = owner;
        this.url = url;
        this.handler = handler;
	}

	@Override
	public void run() {
		System.out.println("新下载图片");
		Drawable d = AsyncImageLoader.downloadDrawable(url);
		// The entry is written from this background thread before the UI side is told. A later
		// load of the same URL can then hit the cache.
		owner.cache.put(url, new SoftReference(d));
		Message msg = handler.obtainMessage(0, d);
		handler.sendMessage(msg);
		return;
	}

}

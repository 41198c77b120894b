/*
 * Downloads the dialog's picture from picPath on whatever thread runs it, stores it in bitmap,
 * then signals BitmapShowHandler. That handler is built in the constructor and binds to that
 * thread, so construct this on the UI thread.
 */
package com.ixrator.cloudmentor;

import android.graphics.Bitmap;
import android.os.Handler;

import com.ixrator.cloudmentor.util.ImageUtil;

final class BitmapLoadRunnable implements Runnable {

	BitmapLoadRunnable(PicShowNewDialogActivity activity) {
		this.activity = activity;
		this.handler = new BitmapShowHandler(this);
	}

	public final void run() {
		this.bitmap = ImageUtil.downloadBitmap(this.activity,
				this.activity.picPath);
		this.handler.sendEmptyMessage(0);
	}
	Bitmap bitmap;
	Handler handler;
	final PicShowNewDialogActivity activity;
}

/*
 * Shows the downloaded bitmap by reading it from the loader's field once the loader's message
 * arrives. When the download returned null nothing changes, so the loading bar is left as it was.
 */
package com.ixrator.cloudmentor;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class BitmapShowHandler extends Handler {
	BitmapShowHandler(BitmapLoadRunnable loader) {
		this.loader = loader;
	}

	public final void handleMessage(Message msg) {
		if (this.loader.bitmap != null) {
			this.loader.activity.pictureView
					.setImageBitmap(this.loader.bitmap);
			this.loader.activity.loadingBar.setVisibility(View.GONE);
			this.loader.activity.pictureView.setVisibility(View.VISIBLE);
		}
	}

	final BitmapLoadRunnable loader;
}

package com.ixrator.cloudmentor;

import android.os.Handler;
import android.os.Message;

/**
 * Receives message 0 after a successful share; every message is ignored.
 */
final class ShareUploadHandler extends Handler {
	final ShareUploadTask task;

	ShareUploadHandler(ShareUploadTask t) {
		super();
		task = t;
	}

	@Override
	public final void handleMessage(Message msg) {
	}
}

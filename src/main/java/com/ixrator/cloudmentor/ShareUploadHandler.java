package com.ixrator.cloudmentor;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Receives message 0 after a successful share and 1 after a failed one, and shows the text in obj
 * as a toast.
 */
final class ShareUploadHandler extends Handler {
	final ShareUploadTask task;

	ShareUploadHandler(ShareUploadTask t) {
		super();
		task = t;
	}

	@Override
	public final void handleMessage(Message msg) {
		Toast.makeText(task.activity, (String) msg.obj, 0).show();
	}
}

/*
 * Sends the given RequestData with NetUtil.post, which blocks until a reply, and forwards the
 * String body to AlterMyFileByThirdActivity's handler as a what 0 message, to be handled on that
 * handler's thread.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

final class ThirdInfoLoader implements Runnable {
	final AlterMyFileByThirdActivity activity;
	private com.ixrator.cloudmentor.util.RequestData data;

	public ThirdInfoLoader(AlterMyFileByThirdActivity activity,
			com.ixrator.cloudmentor.util.RequestData data) {
		this.activity = activity;
		this.data = data;
	}

	public final void run() {
		String body = (String) com.ixrator.cloudmentor.util.NetUtil
				.post(data);
		Message message = new Message();
		message.what = 0;
		message.obj = body;
		activity.handler.sendMessage(message);
	}
}

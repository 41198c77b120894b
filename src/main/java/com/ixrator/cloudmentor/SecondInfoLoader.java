/*
 * Sends the given RequestData with NetUtil.post, which blocks until a reply, and passes the reply
 * body to the activity's handler as a what 0 message; the reply is therefore handled on the
 * handler's thread, whichever thread runs this.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

final class SecondInfoLoader implements Runnable {
	final AlterMyFileBySecondActivity activity;
	private com.ixrator.cloudmentor.util.RequestData data;

	public SecondInfoLoader(AlterMyFileBySecondActivity activity,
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

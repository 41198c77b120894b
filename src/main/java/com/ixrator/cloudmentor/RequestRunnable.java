/*
 * Runs one prepared request on the calling thread and forwards the response string to the
 * activity's handler as a what-0 message, the shape AvatarSaveHandler reads.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

final class RequestRunnable implements
		Runnable
{
	public RequestRunnable(PersonalFileBySignActivity activity,
			RequestData request) {
		this.activity = activity;
		this.request = request;
	}

	public final void run() {
		String response = (String) NetUtil
				.post(this.request);
		Message message = new Message();
		message.what = 0;
		message.obj = response;
		this.activity.handler.sendMessage(message);
	}
	final PersonalFileBySignActivity activity;
	private RequestData request;
}

/*
 * Posts a prepared request on a worker thread and hands the response to the activity's handler as
 * message code 1, apart from the avatar upload's code 0.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

final class RequestTask implements Runnable {
	final AlterMyFileByFirstActivity activity;
	private RequestData request;
	
	public RequestTask(AlterMyFileByFirstActivity activity, RequestData request) {
		this.activity = activity;
		this.request = request;
	}
	
	@Override
	public final void run() {
		// The result is cast to String, so the post call must return a String or null.
		String responseResult = (String) NetUtil.post(request);
		Message message = new Message();
		message.what = 1;
		message.obj = responseResult;
		activity.messageHandler.sendMessage(message);
	}
}

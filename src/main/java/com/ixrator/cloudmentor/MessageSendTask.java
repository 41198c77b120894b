package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

/**
 * Sends the request and hands the response string to handler as message 0.
 */
final class MessageSendTask implements Runnable {
	final CampusEssaysActivity activity;
	private RequestData request;

	public MessageSendTask(CampusEssaysActivity a, RequestData r) {
		super();
		activity = a;
		request = r;
	}

	@Override
	public final void run() {
		String data = (String) NetUtil.post(request);
		Message msg = new Message();
		msg.what = 0;
		msg.obj = data;
		activity.handler.sendMessage(msg);
	}
}

package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

final class RequestRunnable implements
		Runnable
{
	public RequestRunnable(PersonalFileBySignActivity paramPersonalFileBySignActivity,
			RequestData paramRequestData) {
		this.activity = paramPersonalFileBySignActivity;
		this.request = paramRequestData;
	}

	/**
	 * Blocks on the network, so it must run off the UI thread. The response, possibly null, is
	 * passed on with what always 0.
	 */
	public final void run() {
		String response = (String) NetUtil
				.post(this.request);
		Message localMessage = new Message();
		localMessage.what = 0;
		localMessage.obj = response;
		this.activity.handler.sendMessage(localMessage);
	}
	final PersonalFileBySignActivity activity;
	private RequestData request;
}

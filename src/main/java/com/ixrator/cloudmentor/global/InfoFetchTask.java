/*
 * Posts the account request off the main thread and forwards the reply to the application's
 * handler as message code 0.
 */
package com.ixrator.cloudmentor.global;

import android.os.Message;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

final class InfoFetchTask implements Runnable {
	final GlobalApplication app;
	private RequestData request;
	public InfoFetchTask(GlobalApplication app, RequestData data) {
		this.app = app;
		request = data;
	}
	@Override
	public final void run() {
		String result = (String) NetUtil.post(request);
		Message msg = new Message();
		// Code 0 selects the account-data branch of GlobalHandler.
		msg.what = 0;
		msg.obj = result;
		app.handler.sendMessage(msg);
	}
}

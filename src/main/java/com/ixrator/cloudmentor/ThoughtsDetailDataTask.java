/*
 * Runs on a worker thread: sends reqData through NetUtil.post and passes the reply string to the
 * activity's handler as a what-0 message.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

final class ThoughtsDetailDataTask implements Runnable {
	
	final ThoughtsDetailActivity activity;
	private RequestData reqData;

	public ThoughtsDetailDataTask(ThoughtsDetailActivity activity, RequestData reqData) {
		this.activity = activity;
		this.reqData = reqData;
	}

	public final void run() {
		String str = (String) NetUtil.post(reqData);
		DebugLog.info("ThoughtsDetailActivity", "获取的data" + str);

		// This runs off the UI thread, so the result goes through the handler instead of updating
		// views here.
		Message message = new Message();
		message.what = 0;
		message.obj =str;
		activity.handler.sendMessage(message);
	}

}

/*
 * Sends the change-mentor request on a worker thread. The reply is dropped and no message is sent
 * to the handler.
 */
package com.ixrator.cloudmentor;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

/** 提交换导师请求的后台任务 */
 final class SubmitChangeMentorRunnable implements Runnable {
	final ChatActivity activity;
	private RequestData data;

	public SubmitChangeMentorRunnable(ChatActivity activity, RequestData data) {
		this.activity = activity;
		this.data = data;
	}

	public final void run() {
		NetUtil.post(this.data);
	}
}

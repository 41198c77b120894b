package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

/**
 * Another login post; only its message code differs from LoginRequestRunnable.
 */
final class LoginRefreshRequestRunnable implements Runnable {
	private RequestData request;

	public LoginRefreshRequestRunnable(LoginActivity loginActivity,
			RequestData requestData) {
		this.activity = loginActivity;
		this.request = requestData;
	}

	@Override
	public final void run() {
		String json = (String) NetUtil.post(this.request);
		Message message = new Message();
		// Code 5 lets the handler keep this reply apart from codes 2 and 4.
		message.what = 5;
		message.obj = json;
		activity.handler.sendMessage(message);
	}

	final LoginActivity activity;
}

/*
 * Posts the avatar upload request on a worker thread and hands the reply text to the LoginActivity
 * handler.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

/**
 * Posts the avatar upload; only its message code differs from ImeiUpdateRunnable.
 */
final class AvatarUploadRunnable implements Runnable {
	private RequestData request;

	public AvatarUploadRunnable(LoginActivity loginActivity,
			RequestData requestData) {
		this.activity = loginActivity;
		this.request = requestData;
	}

	@Override
	public final void run() {
		// The post blocks this thread. Its result is cast to String, and a null result is passed
		// on as null.
		String json = (String) NetUtil.post(this.request);
		Message message = new Message();
		// Code 5 lets the handler keep this reply apart from codes 2 and 4.
		message.what = 5;
		message.obj = json;
		activity.handler.sendMessage(message);
	}

	final LoginActivity activity;
}

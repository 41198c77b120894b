/*
 * Runs the Weibo user-info GET on whatever thread calls run. It casts the reply to a String and
 * posts it in message.obj to LoginActivity's handler, which then deals with it on that handler's
 * own thread.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.HttpUtil;
import com.ixrator.cloudmentor.util.RequestData;

/**
 * Same flow as the login posts, but it sends the Weibo user-info GET through HttpUtil.
 */
final class WeiboUserInfoRunnable implements Runnable {
	private RequestData request;
	public WeiboUserInfoRunnable(LoginActivity loginActivity,
			RequestData requestData) {
		this.activity = loginActivity;
		this.request = requestData;
	}

	@Override
	public final void run() {
		String json = (String) HttpUtil.get(this.request);
		Message message = new Message();
		// Code 4 marks the reply of this GET, apart from codes 2 and 5.
		message.what = 4;
		message.obj = json;
		activity.handler.sendMessage(message);
	}

	final LoginActivity activity;
}

/*
 * Posts a request that the caller has already filled in, with its path, context and parameters.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

/**
 * Runs the IMEI update POST on a worker thread and passes the raw reply to the activity's handler as
 * message 2.
 */
final class ImeiUpdateRunnable implements Runnable {
    private RequestData request;

	public ImeiUpdateRunnable(LoginActivity loginActivity,
			RequestData requestData) {
		this.activity = loginActivity;
		this.request = requestData;
	}

    @Override
    public final void run() {
        // Blocks this thread until the reply arrives. The string is forwarded without parsing.
        String json = (String) NetUtil.post(this.request);
        Message message = new Message();
        // The handler tells this reply apart from the Weibo user GET (4) and avatar upload (5) replies by this
        // code.
        message.what = 2;
        message.obj = json;
        // sendMessage moves the reply to the handler's thread, where the activity can update its
        // views.
        activity.handler.sendMessage(message);
    }

    final LoginActivity activity;
}

/*
 * Posts the prepared password-change request on whatever thread runs it. The reply goes to the
 * activity's handler as message what 0, the only case PasswordChangeHandler parses.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

final class PasswordChangeRunnable implements Runnable {

	final ModifyPasswordActivity activity;
	private RequestData request;

	public PasswordChangeRunnable(
			ModifyPasswordActivity modifyPasswordActivity,
			RequestData request) {
		activity = modifyPasswordActivity;
		this.request = request;
	}

	@Override
	public final void run() {
		String responseData = (String) NetUtil.post(request);
		Message message = new Message();
		message.what = 0;
		message.obj = responseData;
		activity.handler.sendMessage(message);
	}

}

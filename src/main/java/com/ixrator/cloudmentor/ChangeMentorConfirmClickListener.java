/*
 * Confirm button of the change-mentor dialog. It posts the pid and the user's own id to change.php
 * on a new thread and closes the chat screen.
 */
package com.ixrator.cloudmentor;

import android.content.DialogInterface;

import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;

final class ChangeMentorConfirmClickListener implements DialogInterface.OnClickListener {
	final ChangeMentorDialogClickListener l;

	ChangeMentorConfirmClickListener(ChangeMentorDialogClickListener l) {
		this.l = l;
	}

	public final void onClick(DialogInterface dialog, int which) {
		RequestData data = new RequestData();
		// 设置文件路径
		data.path = "/app_mentor/change.php";
		data.context = this.l.activity;
		data.params = new HashMap<String, String>();
		data.params.put("pid", ChatActivity.pid);
		data.params.put("uid", this.l.activity.myId);
		
		SubmitChangeMentorRunnable submitChange = new SubmitChangeMentorRunnable(this.l.activity, data);
		// SubmitChangeMentorRunnable drops the server reply, so no result is shown. The activity
		// finishes right after the thread starts.
		new Thread(submitChange).start();
		this.l.activity.finish();
		this.l.activity
				.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}


}

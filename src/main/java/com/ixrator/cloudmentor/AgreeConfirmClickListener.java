/*
 * Confirm button of the adopt dialog. It builds a POST to agree.php with the question pid and the
 * peer's id as mid, runs it on a background thread, then closes the chat screen with a slide-out
 * animation.
 */
package com.ixrator.cloudmentor;

import android.content.DialogInterface;

import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;

/** 采纳对话框的点击事件 - 确定按钮 */
final class AgreeConfirmClickListener implements DialogInterface.OnClickListener {
final AgreeDialogClickListener l;

AgreeConfirmClickListener(AgreeDialogClickListener l) {
	this.l = l;
}

public final void onClick(DialogInterface dialog, int which) {
	RequestData data = new RequestData();
	// 设置文件路径
	data.path = "/app_mentor/agree.php";
	data.context = this.l.activity;
	data.params = new HashMap<String, String>();
	data.params.put("pid", ChatActivity.pid);
	data.params.put("mid", this.l.activity.peerId);
	DebugLog.info("ChatActivity", "我的pid 和导师的mid" + ChatActivity.pid + this.l.activity.myId);
	// The server's reply comes back later as handler message 3, after finish() below has already
	// run.
	SubmitAgreeRunnable submitAgree = new SubmitAgreeRunnable(this.l.activity, data);
	new Thread(submitAgree).start();
	this.l.activity.finish();
	this.l.activity
			.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
}
}

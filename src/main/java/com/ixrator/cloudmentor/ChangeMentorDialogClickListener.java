/*
 * Opens the change-mentor confirmation dialog on ChatActivity. Confirm leads to
 * ChangeMentorConfirmClickListener, which submits the request, and cancel only closes the dialog.
 */
package com.ixrator.cloudmentor;

import android.app.AlertDialog;
import android.content.DialogInterface;

/** 换导师对话框的点击事件 */
final class ChangeMentorDialogClickListener implements
DialogInterface.OnClickListener {
	/**
	 * Held so the two button listeners can reach the activity through l.activity.
	 */
	final ChatActivity activity;

	ChangeMentorDialogClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		//该对话框有两个选择-取消和确定
		//取消---对话框消失
		//确定 ---提交换导师的请求
		new AlertDialog.Builder(activity)
				.setTitle("您的问题将被其他导师解\n答，换导师请点击   确定")
				.setNegativeButton("取消", new ChangeMentorCancelClickListener(this))
				.setPositiveButton("确定",
						new ChangeMentorConfirmClickListener(this)).show();
	}

}

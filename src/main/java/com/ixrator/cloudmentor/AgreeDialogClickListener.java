/*
 * Opens a second confirmation dialog asking whether to adopt the answer. Its cancel and confirm
 * button listeners reach ChatActivity through this object's activity field.
 */
package com.ixrator.cloudmentor;

import android.app.AlertDialog;
import android.content.DialogInterface;

/** 采纳对话框的监听事件 */
final class AgreeDialogClickListener implements DialogInterface.OnClickListener {
final ChatActivity activity;

AgreeDialogClickListener(ChatActivity activity) {
	this.activity = activity;
}

public final void onClick(DialogInterface dialog, int which) {
	new AlertDialog.Builder(activity)
			.setTitle("满意采纳后该问题结束，\n您可以发起其他提问")
			.setNegativeButton("取消", new AgreeCancelClickListener(this))
			.setPositiveButton("确定", new AgreeConfirmClickListener(this))
			.show();
}
}

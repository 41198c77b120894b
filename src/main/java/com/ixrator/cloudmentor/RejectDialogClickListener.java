/*
 * Shows a confirmation dialog asking whether to leave the answer not adopted for now. Its cancel
 * and confirm listeners reach ChatActivity through this object's activity field.
 */
package com.ixrator.cloudmentor;

import android.app.AlertDialog;
import android.content.DialogInterface;

/** 点击暂不采纳按钮弹出的对话框的点击事件 */
final class RejectDialogClickListener implements DialogInterface.OnClickListener {
final ChatActivity activity;

RejectDialogClickListener(ChatActivity activity) {
	this.activity = activity;
}

public final void onClick(DialogInterface dialog, int which) {
	new AlertDialog.Builder(activity)
			.setTitle("确定暂不采纳该老师的解答吗？")
			.setNegativeButton("取消", new RejectCancelClickListener(this))
			.setPositiveButton("确定", new RejectConfirmClickListener(this))
			.show();
}
}

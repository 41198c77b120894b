/*
 * Confirm button of the reject dialog. It closes the chat screen with the slide-out animation and
 * sends nothing to the server.
 */
package com.ixrator.cloudmentor;

import android.content.DialogInterface;

/** 暂不采纳按钮弹出的对话框里确定按钮的点击事件 */
final class RejectConfirmClickListener implements DialogInterface.OnClickListener {
final RejectDialogClickListener l;

RejectConfirmClickListener(RejectDialogClickListener l) {
	this.l = l;
}

public final void onClick(DialogInterface dialog, int which) {
	this.l.activity.finish();
	this.l.activity
			.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
}
}

/*
 * Cancel button of the reject confirmation. Its onClick does nothing, so the dialog closes and the
 * chat stays open.
 */
package com.ixrator.cloudmentor;

import android.content.DialogInterface;

/** 暂不采纳按钮弹出的对话框里取消按钮的点击事件 */
final class RejectCancelClickListener implements DialogInterface.OnClickListener {
final RejectDialogClickListener l;

RejectCancelClickListener(RejectDialogClickListener l) {
	this.l = l;
}

public final void onClick(DialogInterface dialog, int which) {}
}

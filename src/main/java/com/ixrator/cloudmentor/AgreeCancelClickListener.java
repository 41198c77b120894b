/*
 * Cancel button of the adopt confirmation dialog. Its onClick does nothing, so pressing it only
 * closes the dialog.
 */
package com.ixrator.cloudmentor;

import android.content.DialogInterface;

/** 采纳对话框的点击事件 - 取消按钮 */
final class AgreeCancelClickListener implements DialogInterface.OnClickListener {
final AgreeDialogClickListener l;

AgreeCancelClickListener(AgreeDialogClickListener l) {
	this.l = l;
}

@Override
public final void onClick(DialogInterface dialog, int which) {}
}

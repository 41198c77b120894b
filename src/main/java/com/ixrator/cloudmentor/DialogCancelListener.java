/*
 * Cancels the given dialog on click; cancel, unlike dismiss, also fires any cancel listener set on
 * that dialog.
 */
package com.ixrator.cloudmentor;

import android.app.AlertDialog;
import android.view.View;

/**
 * 对话框取消按钮的监听器
 */
final class DialogCancelListener implements View.OnClickListener {
	DialogCancelListener(PersonalFileBySignActivity activity,
			AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View view) {
		this.dialog.cancel();
	}
	private final AlertDialog dialog;
	final PersonalFileBySignActivity activity;
}

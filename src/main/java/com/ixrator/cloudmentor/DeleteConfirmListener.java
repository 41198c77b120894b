/*
 * Deletes the entry whose pid the activity stored in deletePid when the dialog's button is
 * pressed.
 */
package com.ixrator.cloudmentor;

import android.content.DialogInterface;

/**
 * 删除评论确认框的确定按钮
 */
final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final ClassDetailsActivity activity;

	DeleteConfirmListener(ClassDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// deletePid is read at click time, so it must be set before the dialog is shown.
		ClassDetailsActivity.deleteItem(activity, activity.deletePid);
	}
}

/*
 * Copies the grade choice picked in a list dialog into the activity's grade text view, logging the
 * clicked position first.
 */
package com.ixrator.cloudmentor;

import android.content.DialogInterface;

import com.ixrator.cloudmentor.util.DebugLog;

final class GradeDialogListener implements
		DialogInterface.OnClickListener {
	final AlterMyFileBySecondActivity activity;
	
	GradeDialogListener(AlterMyFileBySecondActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		String[] items = activity.getResources().getStringArray(R.array.select_dialog_items_grade);

		DebugLog.info("AlterMyFileBySecondActivity", "which:" + which);
		// The lookup assumes the dialog items come from this same resource; a position past the
		// array's end would throw ArrayIndexOutOfBoundsException.
		activity.gradeTextView.setText(items[which]);
	}
}

/*
 * Copies the education choice picked in a list dialog into the activity's education text view.
 */
package com.ixrator.cloudmentor;

import android.content.DialogInterface;

final class EducationDialogListener implements
		DialogInterface.OnClickListener {
	final AlterMyFileBySecondActivity activity;
	
	EducationDialogListener(AlterMyFileBySecondActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		String[] items = activity.getResources().getStringArray(R.array.select_dialog_items_education);
		// The clicked position indexes this array directly, so the dialog must list the same array
		// in the same order.
		activity.educationTextView.setText(items[which]);
	}
}

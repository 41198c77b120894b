/*
 * Shows the entry at the tapped position of select_dialog_items_train in trainText; only the label
 * changes, and no choice field on the activity is set here.
 */
package com.ixrator.cloudmentor;

import android.content.DialogInterface;

final class ThirdTrainDialogListener implements DialogInterface.OnClickListener {
	final AlterMyFileByThirdActivity activity;

	ThirdTrainDialogListener(AlterMyFileByThirdActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		String[] items = activity.getResources().getStringArray(
				R.array.select_dialog_items_train);

		activity.trainText.setText(items[which]);
	}
}

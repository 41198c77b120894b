/*
 * Confirm-button handler for the birthday dialog: writes the picked date into birthdayTextView as
 * year-month-day and cancels the dialog.
 */
package com.ixrator.cloudmentor;

import android.app.Dialog;
import android.view.View;

final class DateConfirmListener implements View.OnClickListener {
	
	private final AlterMyFileByFirstActivity activity;
	private final Dialog dateDialog;

	DateConfirmListener(AlterMyFileByFirstActivity activity, Dialog dateDialog) {
		this.activity = activity;
		this.dateDialog = dateDialog;
	}

	public final void onClick(View view) {
		// birthMonth is zero-based, so 1 is added: year 1990, month 0, day 5 shows as "1990-1-5",
		// with no zero padding.
		this.activity.birthdayTextView.setText(this.activity.birthYear + "-" + (1 + this.activity.birthMonth) + "-"
				+ this.activity.birthDay);
		this.dateDialog.cancel();
	}
}

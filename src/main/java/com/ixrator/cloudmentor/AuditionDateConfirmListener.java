/*
 * On the confirm click, builds a year-month-day string from the fields the date listener filled,
 * shows it in dateText, stores it as selectedDate and closes the dialog.
 */
package com.ixrator.cloudmentor;

import android.app.Dialog;
import android.view.View;

final class AuditionDateConfirmListener implements View.OnClickListener {
	final AuditionActivity activity;
	private final Dialog dialog;

	AuditionDateConfirmListener(AuditionActivity activity, Dialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	public final void onClick(View v) {
		// Adds one to the zero-based month and pads nothing, so pickedMonth 0 and pickedDay 5 give
		// "…-1-5".
		String date = activity.pickedYear + "-"
				+ (activity.pickedMonth + 1) + "-" + activity.pickedDay;
		activity.dateText.setText(date);
		activity.selectedDate = date;
		dialog.cancel();
	}
}

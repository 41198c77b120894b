/*
 * Looks up the tapped position in select_dialog_items_liketrade, stores that string as
 * selectedIndustry and shows it in industryText; the dialog has to list that same array.
 */
package com.ixrator.cloudmentor;

import android.content.DialogInterface;

final class AuditionTradeDialogListener implements
		DialogInterface.OnClickListener {
	final AuditionActivity activity;

	AuditionTradeDialogListener(AuditionActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		String[] likeTrades = activity.getResources().getStringArray(
				R.array.select_dialog_items_liketrade);

		activity.selectedIndustry = likeTrades[which];
		activity.industryText.setText(activity.selectedIndustry);
	}
}

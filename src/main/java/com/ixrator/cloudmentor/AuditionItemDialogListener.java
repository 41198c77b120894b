/*
 * Handles a pick in the plan list dialog: the entry of the items array at the tapped position is
 * shown in planText and kept as selectedPlan.
 */
package com.ixrator.cloudmentor;

import android.content.DialogInterface;

final class AuditionItemDialogListener implements
		DialogInterface.OnClickListener {
	final AuditionActivity activity;
	private final String[] items;

	AuditionItemDialogListener(AuditionActivity activity, String[] items) {
		super();
		this.activity = activity;
		this.items = items;
	}

	// 点击之后
	public final void onClick(DialogInterface dialog, int which) {

		// which is a position in items, so items has to be the same array the dialog lists.
		String plan = items[which];
		activity.planText.setText(plan);
		activity.selectedPlan = plan;
	}
}

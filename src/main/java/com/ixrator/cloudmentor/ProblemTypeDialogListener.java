/*
 * Records the tapped problem type in activity.problemType as a one-based number, so the first
 * entry gives 1. It also shows the entry of select_dialog_items_problemtype at that position on
 * problemTypeButton.
 */
package com.ixrator.cloudmentor;

import android.content.DialogInterface;

import com.ixrator.cloudmentor.util.DebugLog;

final class ProblemTypeDialogListener implements
		DialogInterface.OnClickListener {
	final AskQuestionsActivity activity;

	ProblemTypeDialogListener(AskQuestionsActivity activity) {
		super();
		this.activity=activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		activity.problemType=which+1;
		
		String[] items = activity.getResources().getStringArray(
				R.array.select_dialog_items_problemtype);
		DebugLog.info("AskQuestionsActivity",
				"选择了" + items[which]+":"+which);
		activity.problemTypeButton.setText(items[which]);

	}
}

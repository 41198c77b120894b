/*
 * Shows the entry at the tapped position of select_dialog_items_liketrade in likeTradeText; only
 * the label changes, and no choice field on the activity is set here.
 */
package com.ixrator.cloudmentor;

import android.content.DialogInterface;

final class ThirdLikeTradeDialogListener implements
		DialogInterface.OnClickListener {
	final AlterMyFileByThirdActivity activity;

	ThirdLikeTradeDialogListener(AlterMyFileByThirdActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		String[] items = activity.getResources().getStringArray(
				R.array.select_dialog_items_liketrade);

		activity.likeTradeText.setText(items[which]);
	}
}

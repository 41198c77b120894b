/*
 * Handles a pick in the type dialog by storing the chosen index in the activity's publishType,
 * which the upload tasks send as "type", and showing the matching label on the choose button.
 */
package com.ixrator.cloudmentor;

import android.content.DialogInterface;

import com.ixrator.cloudmentor.util.DebugLog;

final class CampusDialogListener implements DialogInterface.OnClickListener {
	final CampusEssaysActivity activity;

	CampusDialogListener(CampusEssaysActivity a) {
		super();
		activity = a;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String[] typeChoices = activity.getResources().getStringArray(R.array.select_dialog_items_campus);
		activity.publishType = which;
		DebugLog.info("CampusEssaysActivity", "\u9009\u62e9\u4e86" + typeChoices[which] + ":" + which);
		activity.chooseButton.setText(typeChoices[which]);
	}
}

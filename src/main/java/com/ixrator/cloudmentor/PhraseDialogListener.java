/*
 * Appends the phrase picked in the phrase dialog to the trimmed editor text, then focuses the
 * editor and puts the cursor at the end.
 */
package com.ixrator.cloudmentor;

import android.content.DialogInterface;

import com.ixrator.cloudmentor.util.DebugLog;

final class PhraseDialogListener implements DialogInterface.OnClickListener {
	final CampusEssaysActivity activity;

	PhraseDialogListener(CampusEssaysActivity a) {
		super();
		activity = a;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.content = activity.contentEdit.getText().toString().trim();
		String[] phraseChoices = activity.getResources().getStringArray(R.array.select_dialog_items_phrase);
		DebugLog.info("CampusEssaysActivity", "\u9009\u62e9\u4e86" + phraseChoices[which] + ":" + which);
		// The editor gets a plain string here, so emoticon images added earlier show as their text
		// codes afterwards.
		activity.contentEdit.setText(new StringBuilder(String.valueOf(activity.content)).append(phraseChoices[which])
				.toString());
		activity.contentEdit.requestFocus();
		// The cursor offset is the new text's length; for example, "hi" plus "ok" gives 4.
		activity.contentEdit.setSelection(
				new StringBuilder(String.valueOf(activity.content)).append(phraseChoices[which]).toString().length());
	}
}

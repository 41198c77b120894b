/*
 * Deletes text before the cursor in the activity's content editor on each click. A whole
 * five-character emoticon code such as "[012]" goes in one step; otherwise a single character is
 * removed.
 */
package com.ixrator.cloudmentor;

import android.text.TextUtils;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class BackspaceClickListener implements View.OnClickListener {
	final CampusEssaysActivity activity;

	BackspaceClickListener(CampusEssaysActivity a) {
		super();
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		activity.content = activity.contentEdit.getText().toString().trim();
		// The emptiness test uses the trimmed copy, so an editor holding only whitespace is left
		// unchanged.
		if (!TextUtils.isEmpty(activity.content)) {
			int selectionStart = activity.contentEdit.getSelectionStart();
			// Example: in "hi[012]" with the cursor at 7, the slice from 2 to 7 is "[012]", which
			// matches, so all five characters are deleted.
			if (selectionStart >= 5 && selectionStart <= activity.contentEdit.getText().length()) {
				String subStr = activity.contentEdit.getText().toString().substring(selectionStart - 5, selectionStart);
				String pattern = "\\[0[0-9]{2}\\]";
				Pattern p = Pattern.compile(pattern);
				Matcher matcher = p.matcher(subStr);
				if (matcher.matches()) {
					activity.contentEdit.getText().delete(selectionStart - 5, selectionStart);
				} else {
					activity.contentEdit.getText().delete(selectionStart - 1, selectionStart);
				}
			} else if (selectionStart > 0) {
				activity.contentEdit.getText().delete(selectionStart - 1, selectionStart);
			}
		}
	}
}

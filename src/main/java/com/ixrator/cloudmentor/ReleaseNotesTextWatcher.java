/*
 * Shows how many of 210 characters remain as the release notes text changes, and stops the input
 * box taking focus once the limit is passed.
 */
package com.ixrator.cloudmentor;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 文本输入框监听器
 */
final class ReleaseNotesTextWatcher implements TextWatcher {
	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// The remaining count is 210 minus the text's length, wherever the edit is made.
		final int number = 210 - s.length();
		if (number >= 0) {
			this.releaseNotesActivity.noteText.setText("还可以输入 " + number + " 个字符");
		} else {
			// Past the limit, for example 215 characters giving -5, the count is shown as 0 and
			// the box loses focusability. This watcher never makes it focusable again.
			this.releaseNotesActivity.noteText.setText("还可以输入0个字符");
			this.releaseNotesActivity.contentEdit.setFocusable(false);
		}
	}

	ReleaseNotesTextWatcher(ReleaseNotesActivity releaseNotesActivity) {
		super();
		this.releaseNotesActivity = releaseNotesActivity;
	}

	final ReleaseNotesActivity releaseNotesActivity;
}

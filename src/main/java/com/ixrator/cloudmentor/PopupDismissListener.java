/*
 * Closes the popup window passed to the constructor whenever the view carrying this listener is
 * clicked.
 */
package com.ixrator.cloudmentor;

import android.view.View;
import android.widget.PopupWindow;

final class PopupDismissListener implements View.OnClickListener {
	private final PopupWindow popupWindow;
	final CampusEssaysActivity activity;

	PopupDismissListener(CampusEssaysActivity a, PopupWindow p) {
		super();
		activity = a;
		popupWindow = p;
	}

	@Override
	public final void onClick(View v) {
		popupWindow.dismiss();
	}
}

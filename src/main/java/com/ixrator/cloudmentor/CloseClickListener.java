/*
 * Closes the picture dialog activity when its view is clicked, with no other cleanup.
 */
package com.ixrator.cloudmentor;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	CloseClickListener(PicShowNewDialogActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		this.activity.finish();
	}
	final PicShowNewDialogActivity activity;
}

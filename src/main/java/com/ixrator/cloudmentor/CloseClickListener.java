package com.ixrator.cloudmentor;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	CloseClickListener(PicShowNewDialogActivity paramPicShowNewDialogActivity) {
		this.activity = paramPicShowNewDialogActivity;
	}

	/**
	 * Closes the picture dialog activity.
	 */
	public void onClick(View paramView) {
		this.activity.finish();
	}
	final PicShowNewDialogActivity activity;
}

/*
 * Starts the unfavorite request from the dialog. It leaves the reply and the re-enabling of the
 * collect button to the activity's handler.
 */
package com.ixrator.cloudmentor;

import android.content.DialogInterface;

/**
 * Confirms an unfavorite from the dialog.
 */
final class MentorUnfavoriteConfirmListener implements DialogInterface.OnClickListener {

	MentorUnfavoriteConfirmListener(MentorDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Kept unclickable until the handler's reply re-enables it, so repeated taps cannot queue
		// more requests.
		activity.collectButton.setClickable(false);
		MentorUnfavoriteRunnable unfavoriteRunnable = new MentorUnfavoriteRunnable(activity);
		// Each confirm builds and starts its own thread. The runnable is never reused.
		new Thread(unfavoriteRunnable).start();
	}

	final MentorDetailsActivity activity;
}

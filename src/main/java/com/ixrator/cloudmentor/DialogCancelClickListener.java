/*
 * Dialog button callback that makes the details screen's collect button clickable again, so
 * closing the dialog does not leave it disabled.
 */
package com.ixrator.cloudmentor;

import android.content.DialogInterface;

final class DialogCancelClickListener implements
		android.content.DialogInterface.OnClickListener {

	DialogCancelClickListener(MentorDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.collectButton.setClickable(true);
	}
	
	final MentorDetailsActivity activity;
}

/*
 * Cancel button of the change-mentor confirmation dialog. Its onClick does nothing, so pressing it
 * only closes the dialog.
 */
package com.ixrator.cloudmentor;

import android.content.DialogInterface;

final class ChangeMentorCancelClickListener implements
DialogInterface.OnClickListener {
	final ChangeMentorDialogClickListener l;

	ChangeMentorCancelClickListener(ChangeMentorDialogClickListener l) {
		this.l = l;


	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}

/*
 * Confirm-button handler for the home-address dialog: joins the selected province, city and county
 * into homeDistrict, shows it in homeTextView, then cancels the dialog.
 */
package com.ixrator.cloudmentor;

import android.app.Dialog;
import android.view.View;

final class AddressConfirmListener implements View.OnClickListener {
	
	private final AlterMyFileByFirstActivity activity;
	private final Dialog addressDialog;

	AddressConfirmListener(AlterMyFileByFirstActivity activity, Dialog addressDialog) {
		this.activity = activity;
		this.addressDialog = addressDialog;
	}

	public final void onClick(View view) {
		// The parts are joined with no separator, and a null part becomes the text "null" under
		// Java string concatenation.
		this.activity.homeDistrict = (this.activity.homeProvince + this.activity.homeCity + this.activity.homeCounty);

		this.activity.homeTextView.setText(this.activity.homeDistrict);
		this.addressDialog.cancel();
	}

}

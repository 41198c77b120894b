/*
 * Confirm-button handler for the job-city dialog: joins the same province, city and county fields
 * used for the home address into jobCity, shows it in cityTextView and cancels the dialog.
 */
package com.ixrator.cloudmentor;

import android.app.Dialog;
import android.view.View;

final class CityConfirmListener implements View.OnClickListener {
	private final AlterMyFileByFirstActivity activity;
	private final Dialog cityDialog;

	CityConfirmListener(AlterMyFileByFirstActivity activity, Dialog cityDialog) {
		this.activity = activity;
		this.cityDialog = cityDialog;
	}

	@Override
	public final void onClick(View view) {
		this.activity.jobCity = (this.activity.homeProvince + this.activity.homeCity + this.activity.homeCounty);

		this.activity.cityTextView.setText(this.activity.jobCity);
		this.cityDialog.cancel();
	}

}

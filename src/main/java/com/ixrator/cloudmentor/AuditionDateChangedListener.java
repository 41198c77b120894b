/*
 * Copies each date the DatePicker moves to into the activity's pickedYear, pickedMonth and
 * pickedDay, with the month zero-based; AuditionDateConfirmListener formats these values later.
 */
package com.ixrator.cloudmentor;

import android.widget.DatePicker;

final class AuditionDateChangedListener implements DatePicker.OnDateChangedListener {
	final AuditionActivity activity;

	AuditionDateChangedListener(AuditionActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onDateChanged(DatePicker view, int year,
			int monthOfYear, int dayOfMonth) {
		activity.pickedYear = year;
		activity.pickedMonth = monthOfYear;
		activity.pickedDay = dayOfMonth;
	}
}

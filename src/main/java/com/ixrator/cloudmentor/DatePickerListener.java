/*
 * Copies each change of the birthday DatePicker into the activity's birthYear, birthMonth and
 * birthDay, which DateConfirmListener later formats.
 */
package com.ixrator.cloudmentor;

import android.widget.DatePicker;

final class DatePickerListener implements DatePicker.OnDateChangedListener {
	
	private final AlterMyFileByFirstActivity activity;

	DatePickerListener(AlterMyFileByFirstActivity activity) {
		this.activity = activity;
	}

	public final void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
		this.activity.birthYear = year;
		// monthOfYear is zero-based (January is 0) and is stored as given.
		this.activity.birthMonth = monthOfYear;
		this.activity.birthDay = dayOfMonth;
	}
}

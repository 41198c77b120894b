/*
 * Keeps InteractActivity's year, month and day in step with the date picker. The month is stored
 * zero-based as DatePicker reports it, and InteractDateConfirmListener adds one when formatting.
 */
package com.ixrator.cloudmentor;

import android.widget.DatePicker;

final class InteractDateChangedListener implements DatePicker.OnDateChangedListener {
    final InteractActivity activity;

    InteractDateChangedListener(InteractActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        this.activity.year = year;
        this.activity.month = monthOfYear;
        this.activity.day = dayOfMonth;
    }
}

/*
 * Stores the time slot picked from the dialog into selectedTime, which PlanningSubmitTask sends as
 * "time", and shows it in timeView. The array passed in must match the dialog's items so the
 * indexes line up.
 */
package com.ixrator.cloudmentor;

import android.content.DialogInterface;

final class InteractTimeSelectListener implements DialogInterface.OnClickListener {
    final InteractActivity activity;
    private final String[] mTimeItems;

    InteractTimeSelectListener(InteractActivity activity, String[] mTimeItems) {
        this.activity = activity;
        this.mTimeItems = mTimeItems;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.selectedTime = this.mTimeItems[which];
        this.activity.timeView.setText(this.activity.selectedTime);
    }
}

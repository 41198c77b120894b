/*
 * On confirm, formats the date held in the activity as year-month-day, shows it in dateView and
 * closes the dialog.
 */
package com.ixrator.cloudmentor;

import android.app.Dialog;
import android.view.View;

final class InteractDateConfirmListener implements View.OnClickListener {
    final InteractActivity activity;
    private final Dialog dateDialog;

    InteractDateConfirmListener(InteractActivity activity, Dialog dateDialog) {
        this.activity = activity;
        this.dateDialog = dateDialog;
    }

    @Override
    public final void onClick(View v) {
        // The month gets one added because it is stored zero-based, and nothing is zero-padded, so
        // year Y, month index 2 and day 5 give "Y-3-5", the value PlanningSubmitTask later sends.
        this.activity.selectedDate = new StringBuilder(String.valueOf(this.activity.year)).append("-").append(this.activity.month + 1).append("-").append(this.activity.day).toString();
        this.activity.dateView.setText(this.activity.selectedDate);
        this.dateDialog.cancel();
    }
}

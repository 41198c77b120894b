/*
 * Records a pick in the problem-type dialog: rangeType gets the 1-based row (which 0 becomes 1),
 * and problemTypeButton shows that row's label from select_dialog_items_problemtype.
 */
package com.ixrator.cloudmentor;

import android.content.DialogInterface;

import com.ixrator.cloudmentor.util.DebugLog;

final class InteractAskTypeListener implements DialogInterface.OnClickListener {
    final InteractAskActivity activity;

    InteractAskTypeListener(InteractAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.rangeType = which + 1;
        String[] typeItems = this.activity.getResources().getStringArray(R.array.select_dialog_items_problemtype);
        DebugLog.info("InteractAskActivity", "选择了" + typeItems[which] + ":" + which);
        this.activity.problemTypeButton.setText(typeItems[which]);
    }
}

/*
 * Handles a pick in InteractAskActivity's position-category dialog. The zero-based row index
 * becomes a category code stored in jobType, and the button shows the label at the same index of
 * select_dialog_items_positioncategory. The code comes from the table here and the label from the
 * resource array, so both must keep the same order. InterviewRobotJobListener holds the same
 * 26-entry table, and a change to one needs the other.
 */
package com.ixrator.cloudmentor;

import android.content.DialogInterface;

import com.ixrator.cloudmentor.util.DebugLog;

final class InteractAskPositionListener implements DialogInterface.OnClickListener {
    final InteractAskActivity activity;

    InteractAskPositionListener(InteractAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The 1-based row selects a case below, so the third row gives which 2, then 3, then code
        // 49, while the first row's 1 stays 1.
        this.activity.jobType = which + 1;
        // A row past the 26th matches no case, so jobType keeps the raw 1-based value; which 30
        // leaves 31.
        switch (this.activity.jobType) {
            case 1:
                this.activity.jobType = 1;
                break;
            case 2:
                this.activity.jobType = 19;
                break;
            case 3:
                this.activity.jobType = 49;
                break;
            case 4:
                this.activity.jobType = 74;
                break;
            case 5:
                this.activity.jobType = 96;
                break;
            case 6:
                this.activity.jobType = 116;
                break;
            case 7:
                this.activity.jobType = 136;
                break;
            case 8:
                this.activity.jobType = 169;
                break;
            case 9:
                this.activity.jobType = 203;
                break;
            case 10:
                this.activity.jobType = 225;
                break;
            case 11:
                this.activity.jobType = 241;
                break;
            case 12:
                this.activity.jobType = 258;
                break;
            case 13:
                this.activity.jobType = 279;
                break;
            case 14:
                this.activity.jobType = 300;
                break;
            case 15:
                this.activity.jobType = 317;
                break;
            case 16:
                this.activity.jobType = 333;
                break;
            case 17:
                this.activity.jobType = 351;
                break;
            case 18:
                this.activity.jobType = 369;
                break;
            case 19:
                this.activity.jobType = 394;
                break;
            case 20:
                this.activity.jobType = 419;
                break;
            case 21:
                this.activity.jobType = 444;
                break;
            case 22:
                this.activity.jobType = 473;
                break;
            case 23:
                this.activity.jobType = 483;
                break;
            case 24:
                this.activity.jobType = 500;
                break;
            case 25:
                this.activity.jobType = 520;
                break;
            case 26:
                this.activity.jobType = 528;
                break;
        }
        // The label is looked up by which, not jobType, and an index beyond the array throws only
        // after jobType has already been changed.
        String[] positionItems = this.activity.getResources().getStringArray(R.array.select_dialog_items_positioncategory);
        DebugLog.info("InteractAskActivity", "选择了" + positionItems[which]);
        this.activity.positionCategoryButton.setText(positionItems[which]);
    }
}

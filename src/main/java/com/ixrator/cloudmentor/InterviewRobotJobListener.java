/*
 * Handles a pick in InterviewRobotActivity's position dialog. The zero-based row becomes a code in
 * tradeIndex through the same 26-entry table as InteractAskPositionListener. The row's label from
 * select_dialog_items_positioncategory goes onto professionalButton and into trade, so the
 * activity holds both the code and the text.
 */
package com.ixrator.cloudmentor;

import android.content.DialogInterface;

import com.ixrator.cloudmentor.util.DebugLog;

final class InterviewRobotJobListener implements DialogInterface.OnClickListener {
    final InterviewRobotActivity activity;

    InterviewRobotJobListener(InterviewRobotActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // For example, which 0 gives 1, which stays 1, and which 25 gives 26, which becomes 528.
        this.activity.tradeIndex = which + 1;
        // A row past the 26th matches no case and keeps the raw 1-based value.
        switch (this.activity.tradeIndex) {
            case 1:
                this.activity.tradeIndex = 1;
                break;
            case 2:
                this.activity.tradeIndex = 19;
                break;
            case 3:
                this.activity.tradeIndex = 49;
                break;
            case 4:
                this.activity.tradeIndex = 74;
                break;
            case 5:
                this.activity.tradeIndex = 96;
                break;
            case 6:
                this.activity.tradeIndex = 116;
                break;
            case 7:
                this.activity.tradeIndex = 136;
                break;
            case 8:
                this.activity.tradeIndex = 169;
                break;
            case 9:
                this.activity.tradeIndex = 203;
                break;
            case 10:
                this.activity.tradeIndex = 225;
                break;
            case 11:
                this.activity.tradeIndex = 241;
                break;
            case 12:
                this.activity.tradeIndex = 258;
                break;
            case 13:
                this.activity.tradeIndex = 279;
                break;
            case 14:
                this.activity.tradeIndex = 300;
                break;
            case 15:
                this.activity.tradeIndex = 317;
                break;
            case 16:
                this.activity.tradeIndex = 333;
                break;
            case 17:
                this.activity.tradeIndex = 351;
                break;
            case 18:
                this.activity.tradeIndex = 369;
                break;
            case 19:
                this.activity.tradeIndex = 394;
                break;
            case 20:
                this.activity.tradeIndex = 419;
                break;
            case 21:
                this.activity.tradeIndex = 444;
                break;
            case 22:
                this.activity.tradeIndex = 473;
                break;
            case 23:
                this.activity.tradeIndex = 483;
                break;
            case 24:
                this.activity.tradeIndex = 500;
                break;
            case 25:
                this.activity.tradeIndex = 520;
                break;
            case 26:
                this.activity.tradeIndex = 528;
                break;
        }
        DebugLog.info("InterviewRobotActivity", "选择了jobtypeInt" + this.activity.tradeIndex);
        // The label is indexed by which, not by the mapped code.
        String[] positionItems = this.activity.getResources().getStringArray(R.array.select_dialog_items_positioncategory);
        DebugLog.info("InterviewRobotActivity", "选择了" + positionItems[which]);
        this.activity.professionalButton.setText(positionItems[which]);
        this.activity.trade = positionItems[which];
    }
}

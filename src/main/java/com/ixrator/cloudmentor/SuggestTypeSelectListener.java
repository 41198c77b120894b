/*
 * Handles a pick in the feedback-type dialog by looking up the chosen label and showing it on the
 * choose button.
 */
package com.ixrator.cloudmentor;

import android.content.DialogInterface;

import com.ixrator.cloudmentor.util.DebugLog;

/**
 * 实现反馈选项的点击
 * 
 */
final class SuggestTypeSelectListener implements DialogInterface.OnClickListener
{
    /**
     * 持有Activity的引用
     */
    final SuggestActivity activity;
    
    /**
     * 构造函数
     * @param activity
     */
    SuggestTypeSelectListener(SuggestActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // which is used as an index into select_dialog_items_suggest, so the dialog must list
        // items from this same array in the same order. The picked label is stored in
        // activity.choice, and that field is what chooseButton displays.
        String[] items = this.activity.getResources().getStringArray(
            R.array.select_dialog_items_suggest);
        DebugLog.info("SuggestActivity", "选择了" + items[which]);
        this.activity.choice = items[which];
        this.activity.chooseButton.setText(activity.choice);
    }
    
}

/*
 * Closes the JudgePayActivity it was built with by calling finish on any click.
 */
package com.ixrator.cloudmentor;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final JudgePayActivity activity;

    FinishClickListener(JudgePayActivity judgePayActivity) {
        activity = judgePayActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}

package com.ixrator.cloudmentor;

import android.os.Handler;
import android.os.Message;

final class InterviewRobotDetailHandler extends Handler {
    final InterviewRobotDetailActivity activity;

    InterviewRobotDetailHandler(InterviewRobotDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Acts on no message, so messages sent to this handler have no effect.
     */
    @Override
    public final void handleMessage(Message msg) {
    }
}

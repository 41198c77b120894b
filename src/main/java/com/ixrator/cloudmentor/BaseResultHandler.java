/*
 * Forwards each message's obj, cast to String, to the activity's onTextResult; msg.what is
 * ignored.
 */
package com.ixrator.cloudmentor;

import android.os.Handler;
import android.os.Message;

final class BaseResultHandler extends Handler {
    final BaseActivity activity;
    
    BaseResultHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        activity.onTextResult((String) msg.obj);
    }
}

/*
 * Performs a GET with the request data given at construction and hands the reply, cast to String,
 * to the activity's handler as message what 1.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

final class ActivateRequestTask implements Runnable {
    final ActivateActivity activity;
    private RequestData request;
    
    public ActivateRequestTask(ActivateActivity activity, RequestData request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public final void run() {
        String json = (String) NetUtil.get(this.request);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = json;
        // The task touches no views itself; sendMessage passes the reply to the thread that owns
        // the handler.
        this.activity.handler.sendMessage(msg);
    }
}

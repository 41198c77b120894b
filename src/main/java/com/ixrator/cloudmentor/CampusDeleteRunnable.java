/*
 * Background job that posts a delete request built elsewhere and forwards the raw reply string to
 * the activity's handler.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

/**
 * Posts a prepared delete request and hands the reply to the detail handler as what 4, where
 * deleteType decides what is removed.
 */
final class CampusDeleteRunnable implements Runnable {
    final CampusDetailsActivity activity;
    private RequestData request;
    
    public CampusDeleteRunnable(CampusDetailsActivity activity, RequestData request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public final void run() {
        // The post blocks this thread until the reply arrives. sendMessage then carries the reply
        // over to the handler's thread.
        String json = (String) NetUtil.post(this.request);
        Message msg = new Message();
        msg.what = 4;
        msg.obj = json;
        this.activity.handler.sendMessage(msg);
    }
}

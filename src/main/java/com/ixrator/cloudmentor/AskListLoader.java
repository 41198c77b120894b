/*
 * Fetches the user's question list on a worker thread by sending a GET to /app_mentor/ask_list.php
 * with the session token as uid. It then hands the raw reply to the activity's handler as code 3,
 * the code InteractHandler parses as a "problem" array.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;

final class AskListLoader implements Runnable {
    final InteractActivity activity;

    AskListLoader(InteractActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        RequestData requestData = new RequestData();
        requestData.context = this.activity;
        requestData.path = "/app_mentor/ask_list.php";
        requestData.params = new HashMap<>();
        requestData.params.put("uid", this.activity.sessionToken);
        Object data = NetUtil.get(requestData);
        Message msg = new Message();
        msg.what = 3;
        msg.obj = data;
        this.activity.handler.sendMessage(msg);
    }
}

/*
 * Fetches the current plan by sending a GET to /app_mentor/plans.php with uid. It posts the reply
 * as code 2, where InteractHandler fills dateView and timeView unless error is "1".
 */
package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;

final class PlansLoader implements Runnable {
    final InteractActivity activity;

    PlansLoader(InteractActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        RequestData requestData = new RequestData();
        requestData.context = this.activity;
        requestData.path = "/app_mentor/plans.php";
        requestData.params = new HashMap<>();
        requestData.params.put("uid", this.activity.sessionToken);
        Object data = NetUtil.get(requestData);
        Message msg = new Message();
        msg.what = 2;
        msg.obj = data;
        this.activity.handler.sendMessage(msg);
    }
}

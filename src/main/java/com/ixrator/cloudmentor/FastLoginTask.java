/*
 * Posts a prebuilt quick-login request (QQ or Weibo openid plus nickname) off the main thread and
 * passes the raw reply to the activity's handler as message 3.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

final class FastLoginTask implements Runnable {

    final LoginActivity activity;
    private RequestData request;

    public FastLoginTask(LoginActivity activity, RequestData data) {
        this.activity = activity;
        request = data;
    }

    @Override
    public final void run() {
        String result = (String) NetUtil.post(request);

        Message msg = new Message();
        msg.what = 3;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}

/*
 * Posts the current uid to my_ucenter.php off the main thread and sends the reply as message 6.
 * LoginHandler stores the profile fields and then always starts IntegralTask, making this the
 * first step of the post-login chain.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;

final class UserCenterTask implements Runnable {

    final LoginActivity activity;

    UserCenterTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        RequestData request = new RequestData();
        request.path = "/app_mentor/my_ucenter.php";
        request.context = activity;
        request.params = new HashMap<>();
        request.params.put("uid", activity.uid);
        String result = (String) NetUtil.post(request);
        Message msg = new Message();
        msg.what = 6;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}

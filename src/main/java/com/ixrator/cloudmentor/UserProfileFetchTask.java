/*
 * Posts the current account as uid to the user-centre endpoint and passes the raw response to the
 * loading handler as what=3. LoadingHandler then reads thirteen string fields from one JSON object
 * and stores the profile fields in prefs.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;

final class UserProfileFetchTask implements Runnable {
    final LoadingActivity activity;

    UserProfileFetchTask(LoadingActivity loadingActivity) {
        activity = loadingActivity;
    }

    @Override
    public final void run() {
        RequestData data = new RequestData();
        data.path = "/app_mentor/my_ucenter.php";
        data.context = activity;
        data.params = new HashMap();
        data.params.put("uid", activity.account);
        String result = (String) NetUtil.post(data);
        Message msg = new Message();
        msg.what = 3;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}

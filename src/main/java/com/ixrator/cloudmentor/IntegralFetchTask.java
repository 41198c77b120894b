/*
 * Posts the current account as uid to the integral endpoint and passes the raw response string to
 * the loading activity's handler as what=2. LoadingHandler then parses it as a JSON array and
 * stores the first entry's integral, star, read counts, pay and mentor flag in prefs.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;

final class IntegralFetchTask implements Runnable {
    final LoadingActivity activity;

    IntegralFetchTask(LoadingActivity loadingActivity) {
        activity = loadingActivity;
    }

    @Override
    public final void run() {
        RequestData data = new RequestData();
        data.path = "/app_mentor/my_integral.php";
        data.context = activity;
        data.params = new HashMap();
        data.params.put("uid", activity.account);
        String result = (String) NetUtil.post(data);
        Message msg = new Message();
        msg.what = 2;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}

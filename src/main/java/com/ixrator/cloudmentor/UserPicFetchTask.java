/*
 * Posts the current account as uid to the user-picture endpoint and passes the raw response to the
 * loading handler as what=1. LoadingHandler then reads a uid from the JSON object, downloads that
 * user's bitmap and saves it under the name mypic.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;

final class UserPicFetchTask implements Runnable {
    final LoadingActivity activity;

    UserPicFetchTask(LoadingActivity loadingActivity) {
        activity = loadingActivity;
    }

    @Override
    public final void run() {
        RequestData data = new RequestData();
        data.path = "/app_mentor/getTwoUserPic.php";
        data.context = activity;
        data.params = new HashMap();
        data.params.put("uid", activity.account);
        String result = (String) NetUtil.post(data);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}

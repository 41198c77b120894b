package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;

/**
 * Sends the raw reply as what 1, which LoadingHandler parses for the uid and the picture to save.
 */
final class UserPicFetchTask implements Runnable {
    final LoadingActivity activity;

    UserPicFetchTask(LoadingActivity loadingActivity) {
        activity = loadingActivity;
    }

    @Override
    public final void run() {
        RequestData data1 = new RequestData();
        data1.path = "/app_mentor/getTwoUserPic.php";
        data1.context = activity;
        data1.params = new HashMap();
        data1.params.put("uid", activity.account);
        String result1 = (String) NetUtil.post(data1);
        Message msg1 = new Message();
        msg1.what = 1;
        msg1.obj = result1;
        activity.handler.sendMessage(msg1);
    }
}

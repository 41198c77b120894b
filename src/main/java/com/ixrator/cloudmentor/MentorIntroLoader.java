/*
 * Fetches the mentor introduction by sending a GET to /app_mentor/mentor_intro.php with the
 * session token as uid. The reply goes to the activity's handler as code 0, which InteractHandler
 * parses into status, mentor name, mid and the image URL.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;

final class MentorIntroLoader implements Runnable {
    final InteractActivity activity;

    MentorIntroLoader(InteractActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        RequestData requestData = new RequestData();
        requestData.context = this.activity;
        requestData.path = "/app_mentor/mentor_intro.php";
        requestData.params = new HashMap<>();
        requestData.params.put("uid", this.activity.sessionToken);
        Object data = NetUtil.get(requestData);
        Message msg = new Message();
        msg.what = 0;
        msg.obj = data;
        this.activity.handler.sendMessage(msg);
    }
}

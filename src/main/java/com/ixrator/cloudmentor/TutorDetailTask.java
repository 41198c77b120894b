/*
 * Posts userId with type "1" to /app_mentor/tutor_detail.php and sends the result to the
 * activity's handler as message what 3.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;

final class TutorDetailTask implements Runnable {
    final AuditionActivity activity;
    
    TutorDetailTask(AuditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        RequestData request = new RequestData();
        request.context = this.activity;
        request.path = "/app_mentor/tutor_detail.php";
        request.params = new HashMap<String, String>();
        request.params.put("uid", this.activity.userId);
        request.params.put("type", "1");
        Object json = NetUtil.post(request);
        Message msg = new Message();
        // what 3 marks the tutor detail reply, while TutorCheckTask sends the same parameters
        // under what 4.
        msg.what = 3;
        msg.obj = json;
        this.activity.handler.sendMessage(msg);
    }
}

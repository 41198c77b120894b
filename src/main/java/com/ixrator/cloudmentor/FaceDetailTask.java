/*
 * Posts the activity's userId as uid to /app_mentor/face_detail.php and sends whatever
 * NetUtil.post returns to the activity's handler as message what 2.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;

final class FaceDetailTask implements Runnable {
    final AuditionActivity activity;
    
    FaceDetailTask(AuditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        RequestData request = new RequestData();
        request.context = this.activity;
        request.path = "/app_mentor/face_detail.php";
        request.params = new HashMap<String, String>();
        request.params.put("uid", this.activity.userId);
        Object json = NetUtil.post(request);
        Message msg = new Message();
        // what 2 tells this reply apart from the other AuditionActivity tasks, which use 0, 1, 3
        // and 4.
        msg.what = 2;
        msg.obj = json;
        this.activity.handler.sendMessage(msg);
    }
}

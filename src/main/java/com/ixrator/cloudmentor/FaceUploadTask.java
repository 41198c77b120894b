/*
 * Sends userId and the faceRequest text given at construction as a GET to /app_mentor/face.php,
 * then posts the result to the activity's handler as message what 0.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;

final class FaceUploadTask implements Runnable {
    final AuditionActivity activity;
    private String faceRequest;
    
    public FaceUploadTask(AuditionActivity activity, String faceRequest) {
        this.activity = activity;
        this.faceRequest = faceRequest;
    }

    @Override
    public final void run() {
        RequestData request = new RequestData();
        request.context = this.activity;
        request.path = "/app_mentor/face.php";
        request.params = new HashMap<String, String>();
        request.params.put("uid", this.activity.userId);
        request.params.put("face_request", faceRequest);
        // Unlike the other AuditionActivity tasks this one calls NetUtil.get rather than
        // NetUtil.post.
        Object json = NetUtil.get(request);
        Message msg = new Message();
        msg.what = 0;
        msg.obj = json;
        this.activity.handler.sendMessage(msg);
    }
}

/*
 * Thread that sends the top or undo action for the campus post to the update endpoint. All values
 * are read from the activity when the thread runs.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;

/**
 * Posts the top or undo action for the current post to the update endpoint; the handler receives
 * the reply as what 2.
 */
final class CampusTopUpdateThread extends Thread {
    final CampusDetailsActivity activity;
    
    CampusTopUpdateThread(CampusDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        RequestData request = new RequestData();
        request.context = this.activity;
        request.path = "/app_mentor/update.php";
        request.params = new HashMap<String, String>();
        request.params.put("uid", this.activity.userIdValue);
        request.params.put("pid", this.activity.postId);
        // type is topAction, 1 or 3, read at run time. The handler flips it only after a
        // successful reply.
        request.params.put("type", String.valueOf(this.activity.topAction));
        DebugLog.info("CampusDetailsActivity", "订type:" + String.valueOf(activity.topAction));
        // ptype is statusCode, the same value CampusFavUpdateThread sends to this endpoint.
        request.params.put("ptype", String.valueOf(this.activity.statusCode));
        // The post blocks this thread. The reply is forwarded raw, and handler case 2 checks it
        // before topAction is flipped.
        Object json = NetUtil.post(request);
        Message msg = new Message();
        msg.what = 2;
        msg.obj = json;
        this.activity.handler.sendMessage(msg);
    }
}

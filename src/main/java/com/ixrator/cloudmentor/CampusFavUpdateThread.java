/*
 * Thread that sends a favourite update for the campus post. It reads uid, pid, favAction and
 * statusCode from the activity when it runs, not when it is created, and forwards the raw reply to
 * the handler.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;

/**
 * Posts the favourite action for the current post to the same update endpoint as CampusTopUpdateThread;
 * the handler receives the reply as what 3.
 */
final class CampusFavUpdateThread extends Thread {
    final CampusDetailsActivity activity;
    
    CampusFavUpdateThread(CampusDetailsActivity activity) {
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
        // type is favAction, 2 or 4, so it never overlaps the 1 or 3 that CampusTopUpdateThread sends to
        // the same endpoint.
        request.params.put("type", String.valueOf(this.activity.favAction));
        DebugLog.info("CampusDetailsActivity", "订type:" + String.valueOf(activity.topAction));
        // ptype carries statusCode, the same value CampusTopUpdateThread sends, while the comment
        // requests send statusType instead.
        request.params.put("ptype", String.valueOf(this.activity.statusCode));
        // The post blocks this thread. Whether the action succeeded is left to handler case 3,
        // which reads the raw reply.
        Object json = NetUtil.post(request);
        Message msg = new Message();
        msg.what = 3;
        msg.obj = json;
        this.activity.handler.sendMessage(msg);
    }
}

/*
 * Background job that asks for one post's detail for the campus screen and sends the raw reply to
 * the activity's handler as what 0. The endpoint is chosen from type, and the user and post ids go
 * out as uid and pid.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;

/**
 * Fetches the post detail for the detail screen; handler case 0 reads the reply.
 */
final class CampusDetailRunnable implements Runnable {
    final CampusDetailsActivity activity;
    private String userId;
    private String pageId;
    private String type;
    
    public CampusDetailRunnable(CampusDetailsActivity activity, String userId, String pageId,
            String type) {
        this.activity = activity;
        this.userId = userId;
        this.pageId = pageId;
        this.type = type;
    }

    @Override
    public final void run() {
        RequestData request = new RequestData();
        request.context = this.activity;
        // Only type "0" or "2" selects an endpoint here. Both are compared as strings, so type
        // must be non-null.
        if(this.type.equals("0")){
            request.path = "/app_mentor/school_detail.php";
        } else if(this.type.equals("2")){
            request.path = "/app_mentor/robot_detail.php";
        }
        // For any other type the path is never assigned here, so the request goes out with the
        // path RequestData already holds.
        request.params = new HashMap<String, String>();
        request.params.put("uid", userId);
        request.params.put("pid", pageId);
        // The reply is forwarded uncast and unparsed, so handler case 0 decides how to read it.
        // The post blocks this thread until it returns.
        Object json = NetUtil.post(request);
        Message msg = new Message();
        msg.what = 0;
        msg.obj = json;
        this.activity.handler.sendMessage(msg);
    }
}

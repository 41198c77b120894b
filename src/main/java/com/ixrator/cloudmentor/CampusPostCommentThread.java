/*
 * Thread that submits a new comment on the campus post and hands the raw server reply to the
 * activity's handler.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;

/**
 * Posts commentContent for the current post with touid set to the userId from the detail reply;
 * the handler receives the result as what 1.
 */
final class CampusPostCommentThread extends Thread {
    final CampusDetailsActivity activity;
    
    CampusPostCommentThread(CampusDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        RequestData request = new RequestData();
        request.context = this.activity;
        request.path = "/app_mentor/discuss.php";
        request.params = new HashMap<String, String>();
        // uid and touid come from two different activity fields, userIdValue and userId. Swapping
        // them would send the comment from the wrong id.
        request.params.put("uid", this.activity.userIdValue);
        request.params.put("touid", this.activity.userId);
        request.params.put("pid", this.activity.postId);
        // Read when the thread runs. Handler case 1 shows commentContent again in the new entry,
        // so it must not change before the reply arrives.
        request.params.put("content", this.activity.commentText);
        // type is the same statusType that CampusCommentListLoader sends when listing comments for
        // this post.
        request.params.put("type", String.valueOf(this.activity.statusType));
        // The post blocks this thread until the reply arrives.
        Object json = NetUtil.post(request);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = json;
        this.activity.handler.sendMessage(msg);
    }
}

/*
 * Thread that submits a new comment on a class post and forwards the raw reply to the activity's
 * handler.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;

/**
 * Posts commentText on pid, addressed to authorUid, which the detail handler filled from the
 * response's "uid". The reply goes to the handler as what 1, which re-enables the submit button.
 */
final class ClassPostCommentThread extends Thread
{
  final ClassDetailsActivity activity;

  ClassPostCommentThread(ClassDetailsActivity activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    RequestData request = new RequestData();
    request.context = this.activity;
    request.path = "/app_mentor/discuss.php";
    request.params = new HashMap();
    request.params.put("uid", this.activity.userId);
    request.params.put("touid", this.activity.authorUid);
    request.params.put("pid", this.activity.pid);
    // commentText is read when the thread runs, not when it is created, so it must stay unchanged
    // until the request is built.
    request.params.put("content", this.activity.commentText);
    // type is fixed at 3 for class posts, matching the ptype that ClassFavUpdateThread sends.
    request.params.put("type", "3");
    Object json = NetUtil.post(request);
    Message msg = new Message();
    msg.what = 1;
    msg.obj = json;
    this.activity.handler.sendMessage(msg);
  }
}

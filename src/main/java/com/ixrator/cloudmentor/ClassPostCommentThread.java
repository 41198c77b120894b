package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;

/**
 * Posts commentText on pid, addressed to summary, which the detail handler filled from the
 * response's "uid". The reply goes to the handler as what 1, which re-enables the submit button.
 */
final class ClassPostCommentThread extends Thread
{
  final ClassDetailsActivity activity;

  ClassPostCommentThread(ClassDetailsActivity paramClassDetailsActivity)
  {
    this.activity = paramClassDetailsActivity;
  }

  public final void run()
  {
    RequestData localRequestData = new RequestData();
    localRequestData.context = this.activity;
    localRequestData.path = "/app_mentor/discuss.php";
    localRequestData.params = new HashMap();
    localRequestData.params.put("uid", this.activity.userId);
    localRequestData.params.put("touid", this.activity.summary);
    localRequestData.params.put("pid", this.activity.pid);
    localRequestData.params.put("content", this.activity.commentText);
    localRequestData.params.put("type", "3");
    Object localObject = NetUtil.post(localRequestData);
    Message localMessage = new Message();
    localMessage.what = 1;
    localMessage.obj = localObject;
    this.activity.handler.sendMessage(localMessage);
  }
}

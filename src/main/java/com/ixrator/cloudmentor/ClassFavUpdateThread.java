/*
 * Thread that sends the favourite toggle for a class post to the update endpoint. It takes the
 * user id, post id and collects from the activity when it runs.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;

/**
 * Sends the current collects value, 2 or 4, as the update type and passes the raw reply to the
 * handler as what 3. The handler flips collects only on success.
 */
final class ClassFavUpdateThread extends Thread
{
  final ClassDetailsActivity activity;

  ClassFavUpdateThread(ClassDetailsActivity activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    RequestData request = new RequestData();
    request.context = this.activity;
    request.path = "/app_mentor/update.php";
    request.params = new HashMap();
    request.params.put("uid", this.activity.userId);
    request.params.put("pid", this.activity.pid);
    request.params.put("type", String.valueOf(this.activity.collects));
    // ptype is fixed at 3 for class posts, where the campus threads send the activity's
    // statusCode.
    request.params.put("ptype", "3");
    DebugLog.info("ClassDetailsActivity", "订type:" + String.valueOf(this.activity.collects));
    // The post blocks this thread until the reply arrives.
    Object json = NetUtil.post(request);
    Message msg = new Message();
    msg.what = 3;
    msg.obj = json;
    this.activity.handler.sendMessage(msg);
  }
}

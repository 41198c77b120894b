/*
 * Posts an update for the activity's current pid on a worker thread and hands the unparsed reply
 * back through the activity's handler, so all parsing and view changes happen on the handler's
 * side. Every parameter is read from the activity when run executes, not when the thread is built.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;

/**
 * Sends the current supports value, 1 or 3, as the update type and passes the raw reply to the
 * handler as what 2. The handler flips supports only on success.
 */
final class ClassTopUpdateThread extends Thread
{
  final ClassDetailsActivity activity;

  ClassTopUpdateThread(ClassDetailsActivity activity)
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
    request.params.put("type", String.valueOf(this.activity.supports));
    DebugLog.info("ClassDetailsActivity", "订type:" + String.valueOf(this.activity.supports));
    request.params.put("ptype", "3");
    Object json = NetUtil.post(request);
    Message msg = new Message();
    msg.what = 2;
    msg.obj = json;
    // what 2 is the code the handler must match to pick up this reply.
    this.activity.handler.sendMessage(msg);
  }
}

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

  ClassTopUpdateThread(ClassDetailsActivity paramClassDetailsActivity)
  {
    this.activity = paramClassDetailsActivity;
  }

  public final void run()
  {
    RequestData localRequestData = new RequestData();
    localRequestData.context = this.activity;
    localRequestData.path = "/app_mentor/update.php";
    localRequestData.params = new HashMap();
    localRequestData.params.put("uid", this.activity.userId);
    localRequestData.params.put("pid", this.activity.pid);
    localRequestData.params.put("type", String.valueOf(this.activity.supports));
    DebugLog.info("ClassDetailsActivity", "订type:" + String.valueOf(this.activity.supports));
    localRequestData.params.put("ptype", "3");
    Object localObject = NetUtil.post(localRequestData);
    Message localMessage = new Message();
    localMessage.what = 2;
    localMessage.obj = localObject;
    this.activity.handler.sendMessage(localMessage);
  }
}

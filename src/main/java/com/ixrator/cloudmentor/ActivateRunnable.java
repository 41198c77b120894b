package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

/**
 * Sends the request as given with GET, unlike the other runnables here, and passes the reply to
 * the handler as what 2.
 */
final class ActivateRunnable
  implements Runnable
{
  final ActivateActivity activity;
  private RequestData request;

  public ActivateRunnable(ActivateActivity paramActivateActivity, RequestData paramRequestData)
  {
    this.activity = paramActivateActivity;
    this.request = paramRequestData;
  }

  public final void run()
  {
    String str = (String)NetUtil.get(this.request);
    Message localMessage = new Message();
    localMessage.what = 2;
    localMessage.obj = str;
    this.activity.handler.sendMessage(localMessage);
  }
}

/*
 * Runs a request that the caller has built on a worker thread and forwards the response text to
 * ActivateActivity's handler.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

/**
 * Sends the resend-code request as given with GET, unlike the other runnables here, and passes the reply to
 * the handler as what 2.
 */
final class ResendCodeRunnable
  implements Runnable
{
  final ActivateActivity activity;
  /**
   * The caller sets the path and params; this class adds nothing and only sends the request.
   */
  private RequestData request;

  public ResendCodeRunnable(ActivateActivity activity, RequestData request)
  {
    this.activity = activity;
    this.request = request;
  }

  public final void run()
  {
    // Blocks the worker thread until the GET returns; the result is cast to String.
    String str = (String)NetUtil.get(this.request);
    Message message = new Message();
    message.what = 2;
    message.obj = str;
    this.activity.handler.sendMessage(message);
  }
}

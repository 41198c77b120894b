/*
 * Background job for deleting a class comment. It runs a prebuilt request and sends the raw reply
 * to the activity's handler.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

/**
 * Posts the request as given and passes the reply to the handler as what 4. On success the handler
 * removes the comment at deletePosition.
 */
final class ClassDeleteCommentRunnable
  implements Runnable
{
  final ClassDetailsActivity activity;
  private RequestData request;

  public ClassDeleteCommentRunnable(ClassDetailsActivity activity, RequestData request)
  {
    this.activity = activity;
    this.request = request;
  }

  public final void run()
  {
    // The post blocks this thread. Its result is cast to String, so any other non-null type would
    // throw ClassCastException here.
    String json = (String)NetUtil.post(this.request);
    Message msg = new Message();
    msg.what = 4;
    msg.obj = json;
    this.activity.handler.sendMessage(msg);
  }
}

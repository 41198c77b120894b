package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

/**
 * Posts the request as given and passes the reply to the handler as what 4. On success the handler
 * removes the comment at pageIndex.
 */
final class ClassDeleteCommentRunnable
  implements Runnable
{
  final ClassDetailsActivity activity;
  private RequestData request;

  public ClassDeleteCommentRunnable(ClassDetailsActivity paramClassDetailsActivity, RequestData paramRequestData)
  {
    this.activity = paramClassDetailsActivity;
    this.request = paramRequestData;
  }

  public final void run()
  {
    String str = (String)NetUtil.post(this.request);
    Message localMessage = new Message();
    localMessage.what = 4;
    localMessage.obj = str;
    this.activity.handler.sendMessage(localMessage);
  }
}

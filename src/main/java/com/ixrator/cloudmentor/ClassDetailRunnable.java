/*
 * Posts uid, pid and type to the class-detail endpoint on whichever thread runs it, and hands the
 * raw reply to the activity's handler as message 0, the code ClassDetailsHandler parses as class
 * details.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;

final class ClassDetailRunnable
  implements Runnable
{
  final ClassDetailsActivity activity;
  private String uid;
  private String pid;
  private String type;

  public ClassDetailRunnable(ClassDetailsActivity activity, String uid, String pid, String type)
  {
    this.activity = activity;
    this.uid = uid;
    this.pid = pid;
    this.type = type;
  }

  public final void run()
  {
    RequestData request = new RequestData();
    request.context = this.activity;
    request.path = "/app_mentor/class_detail.php";
    request.params = new HashMap();
    request.params.put("uid", this.uid);
    request.params.put("pid", this.pid);
    request.params.put("type", this.type);
    // The reply travels unparsed in msg.obj, and parsing happens where the handler runs.
    Object json = NetUtil.post(request);
    Message msg = new Message();
    msg.what = 0;
    msg.obj = json;
    this.activity.handler.sendMessage(msg);
  }
}

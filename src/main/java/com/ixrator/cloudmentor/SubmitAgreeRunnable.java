/*
 * Sends the adopt request on a worker thread and hands the raw reply to ChatActivity.handler as
 * message 3. There its regTag selects the success or failure toast.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

/** 提交采纳请求的后台任务 */
final class SubmitAgreeRunnable implements Runnable {
	final ChatActivity activity;
private RequestData data;
	
	public SubmitAgreeRunnable(ChatActivity activity,RequestData data){
		this.activity=activity;
		this.data=data;
	}
public final void run() {
	String json =(String) NetUtil.post(this.data);
	Message msg = new Message();
	msg.what = 3;
	msg.obj = json;
	this.activity.handler.sendMessage(msg);
}
}

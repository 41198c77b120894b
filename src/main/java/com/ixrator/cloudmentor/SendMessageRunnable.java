/*
 * Sends a chat message request on a worker thread and passes the raw reply to ChatActivity.handler
 * as message 1. There its regTag picks a toast and the send button is re-enabled.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

/** 发送消息的后台任务 */
final class SendMessageRunnable implements Runnable {
	final ChatActivity activity;
private RequestData data;
	
	public SendMessageRunnable(ChatActivity activity,RequestData data){
		this.activity=activity;
		this.data=data;
	}
public final void run() {
	String json =(String) NetUtil.post(this.data);
	Message msg = new Message();
	msg.what = 1;
	msg.obj = json;
	this.activity.handler.sendMessage(msg);
}
}

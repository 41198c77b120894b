/*
 * Sends the chat-history request on a worker thread and hands the raw reply string to
 * ChatActivity.handler as message 0. There ChatMessageHandler parses it or shows the retry prompt.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

/** 第一次进入页面获取聊天内容的后台任务 */
final class HistoryLoadRunnable implements Runnable {
    private RequestData data;

    final ChatActivity activity;

    public HistoryLoadRunnable(ChatActivity activity, RequestData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final void run() {
        // The reply is passed on unparsed, including the failure strings that case 0 checks for.
        String json = (String) NetUtil.post(this.data);
        Message msg = new Message();
        msg.what = 0;
        msg.obj = json;
        this.activity.handler.sendMessage(msg);
    }
}

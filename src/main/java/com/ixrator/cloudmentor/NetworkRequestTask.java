/*
 * Checks network availability with the given context, then posts the request and sends the result
 * to the supplied handler. When offline it only logs and sends no message, so the handler is not
 * called at all for that request.
 */
package com.ixrator.cloudmentor;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

final class NetworkRequestTask implements Runnable {
    final BaseActivity activity;
    private Handler handler;
    private Context context;
    private RequestData request;
    
    public NetworkRequestTask(BaseActivity activity, Context context, RequestData request,
            Handler handler) {
        this.activity = activity;
        this.context = context;
        this.request = request;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // msg.what is left at its default of 0, so receivers can only tell replies apart by
        // handler.
        Message msg = new Message();
        if (NetUtil.isNetworkAvailable(context)) {
            msg.obj = NetUtil.post(this.request);
            DebugLog.info("BaseActivity", "obj:" + msg.obj);
            this.handler.sendMessage(msg);
        } else {
            DebugLog.info("BaseActivity", "网络异常");
        }
    }
}

/*
 * Runs an Alipay payment off the UI thread for TeacherDetailsActivity and posts the SDK's result
 * string to the activity's payHandler.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

import com.alipay.android.app.sdk.AliPay;

/**
 * 调用支付宝支付的线程，支付结果以what=1交给PayResultHandler
 * 
 */
final class AlipayPayRunnable implements Runnable
{
    /**
     * 持有Activity的引用
     */
    final TeacherDetailsActivity activity;
    
    /**
     * 订单信息
     */
    final String orderInfo;
    
    AlipayPayRunnable(TeacherDetailsActivity activity, String orderInfo)
    {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }
    
    @Override
    public final void run()
    {
        // pay is called on this worker thread and returns the result string that the message then
        // carries; payHandler is also given to the SDK.
        String result = new AliPay(activity, activity.payHandler).pay(orderInfo);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.payHandler.sendMessage(msg);
    }
}

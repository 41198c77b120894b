/*
 * Sends the Alipay trade record for the current order to the server. It reads the user id, teacher
 * id, order number and pageIndex from the TeacherDetailsActivity it holds, builds the request, and
 * passes it to NetUtil.post.
 */
package com.ixrator.cloudmentor;

import java.util.HashMap;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

/**
 * 提交支付宝交易信息的线程
 * 
 */
final class AlipayTradeRunnable implements Runnable
{
    /**
     * 持有Activity的引用
     */
    final TeacherDetailsActivity activity;
    
    /**
     * 构造函数
     * @param activity
     */
    AlipayTradeRunnable(TeacherDetailsActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void run()
    {
        RequestData postData = new RequestData();
        postData.path = "/app_mentor/alipay/trade.php";
        postData.context = this.activity;
        postData.params = new HashMap();
        postData.params.put("uid", this.activity.userId);
        postData.params.put("mid", this.activity.teacherId);
        postData.params.put("order_no", this.activity.orderNo);
        // pageIndex is set by the order-choice listeners. 0 sends total_fee "5", 1 sends "100",
        // and any other value sends the request with no total_fee at all.
        if (activity.pageIndex == 0)
        {
            postData.params.put("total_fee", "5");
        }
        else if (activity.pageIndex == 1)
        {
            postData.params.put("total_fee", "100");
        }
        NetUtil.post(postData);
    }
}

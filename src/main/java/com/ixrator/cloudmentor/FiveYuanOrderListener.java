/*
 * Handles the choice of the 5-yuan per-day plan by recording it on the activity and then starting
 * trade preparation.
 */
package com.ixrator.cloudmentor;

import android.content.DialogInterface;

import com.ixrator.cloudmentor.model.Setting;

/**
 * 选择购买5元/包天服务的事件
 * 
 */
final class FiveYuanOrderListener implements DialogInterface.OnClickListener
{
    /**
     * 持有Activity的引用
     */
    final TeacherDetailsActivity activity;
    
    /**
     * 构造函数
     * @param activity
     */
    FiveYuanOrderListener(TeacherDetailsActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // pageIndex 0 is the value AlipayTradeRunnable maps to total_fee "5". pageIndex and
        // orderInfo are set before prepareForTrade so that the call sees this choice, and the
        // remark carries the same amount as a string.
        activity.pageIndex = 0;
        activity.orderInfo = new Setting();
        activity.orderInfo.setValue("您正在购买5元/包天服务");
        activity.orderInfo.setRemark("5");
        activity.prepareForTrade();
    }
}

/*
 * Handles the choice of the 100-yuan monthly plan by recording it on the activity and then
 * starting trade preparation.
 */
package com.ixrator.cloudmentor;

import android.content.DialogInterface;

import com.ixrator.cloudmentor.model.Setting;

/**
 * 选择100元/包月服务的事件
 * 
 */
final class HundredYuanOrderListener implements DialogInterface.OnClickListener
{
    /**
     * 持有Activity的引用
     */
    final TeacherDetailsActivity activity;
    
    /**
     * 构造函数
     * @param activity
     */
    HundredYuanOrderListener(TeacherDetailsActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // pageIndex 1 is the value AlipayTradeRunnable maps to total_fee "100". Both fields are
        // set before prepareForTrade reads the activity, and the remark repeats the amount as a
        // string.
        activity.pageIndex = 1;
        activity.orderInfo = new Setting();
        activity.orderInfo.setValue("您正在购买100元/包月服务");
        activity.orderInfo.setRemark("100");
        activity.prepareForTrade();
    }
    
}

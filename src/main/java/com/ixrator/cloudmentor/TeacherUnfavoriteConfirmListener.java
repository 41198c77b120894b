/*
 * Handles the confirm button of the unfavorite dialog by disabling the collect button and starting
 * the unfavorite request on a new thread.
 */
package com.ixrator.cloudmentor;

import android.content.DialogInterface;

/**
 * 实现取消收藏确认事件
 * 
 */
final class TeacherUnfavoriteConfirmListener implements DialogInterface.OnClickListener
{
    /**
     * 持有Activity的引用
     */
    final TeacherDetailsActivity activity;
    
    /**
     * 构造函数
     * @param activity
     */
    TeacherUnfavoriteConfirmListener(TeacherDetailsActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // Disabled before the thread starts, so another tap cannot send a second request while
        // this one is running.
        activity.collectButton.setClickable(false);
        Runnable runnable = new TeacherUnfavoriteRunnable(activity);
        new Thread(runnable).start();
    }
}

/*
 * Reloads the mentor details when the loading text is tapped after a failed load; reloadData makes
 * the text unclickable again until the next failure.
 */
package com.ixrator.cloudmentor;

import android.view.View;

/**
 * 实现刷新事件的接口
 * 
 */
final class TeacherRefreshClickListener implements View.OnClickListener
{
    
    /**
     * 持有Activity的引用
     */
    final TeacherDetailsActivity activity;
    
    /**
     * 构造函数
     * @param activity
     */
    TeacherRefreshClickListener(TeacherDetailsActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v)
    {
        this.activity.reloadData();
    }
}

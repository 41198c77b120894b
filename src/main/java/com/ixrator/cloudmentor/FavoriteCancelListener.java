/*
 * Re-enables the teacher page's collect button when this dialog button is clicked, so backing out
 * of the unfavorite dialog does not leave the button unclickable.
 */
package com.ixrator.cloudmentor;

import android.content.DialogInterface;

/**
 * 实现取消收藏框的取消事件
 * 
 */
final class FavoriteCancelListener implements DialogInterface.OnClickListener
{
    /**
     * 持有Activity的引用
     */
    final TeacherDetailsActivity activity;
    
    /**
     * 构造函数
     * @param activity
     */
    FavoriteCancelListener(TeacherDetailsActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        activity.collectButton.setClickable(true);
    }
}

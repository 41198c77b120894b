/*
 * Posts an unfavorite request for the current user and mentor from a worker thread and hands the
 * raw reply string to the activity's loadHandler.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;

/**
 * 执行取消收藏动作的线程
 * 
 */
final class TeacherUnfavoriteRunnable implements Runnable
{
    
    /**
     * 持有Activity的引用
     */
    final TeacherDetailsActivity activity;
    
    /**
     * 构造函数
     * @param activity
     */
    TeacherUnfavoriteRunnable(TeacherDetailsActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void run()
    {
        RequestData postData = new RequestData();
        postData.path = "/app_mentor/un_fav.php";
        // The ids are read when the thread runs, after the user has confirmed in the dialog.
        postData.context = this.activity.context;
        postData.params = new HashMap();
        postData.params.put("uid", this.activity.userId);
        postData.params.put("mid", this.activity.teacherId);
        String json = (String) NetUtil.post(postData);
        // 取消收藏
        Message msg = new Message();
        msg.obj = json;
        // what 2 lets loadHandler tell this reply apart from the favorite reply, which uses what
        // 1.
        msg.what = 2;
        this.activity.loadHandler.sendMessage(msg);
    }
    
}

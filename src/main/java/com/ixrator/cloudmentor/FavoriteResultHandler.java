/*
 * Receives the server's reply to a favorite or unfavorite request as a string in msg.obj. It
 * reports the outcome with a toast and switches the collect button label between 收藏 and 取消收藏.
 * Every path makes the collect button clickable again, including network errors and parse
 * failures, so the button can stay disabled while a request is in flight.
 */
package com.ixrator.cloudmentor;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrator.cloudmentor.util.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理收藏/取消收藏的结果
 * 
 */
final class FavoriteResultHandler extends Handler
{
    
    /**
     * 持有Activity的引用
     */
    final TeacherDetailsActivity activity;
    
    /**
     * 构造函数
     * @param activity
     */
    FavoriteResultHandler(TeacherDetailsActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(Message msg)
    {
        String json = (String) msg.obj;
        DebugLog.info("TeacherDetailsActivity", "paramObject:" + json);
        
        // These two strings are error markers rather than JSON. They are checked before parsing,
        // because parsing them would throw and they would otherwise land in the parse-failure
        // branch.
        if (json.equals("网络异常") || json.equals("服务器内部错误")){
            activity.collectButton.setClickable(true);
            Toast.makeText(activity, "网络不给力", Toast.LENGTH_SHORT).show();
            return;
        }
        
        switch (msg.what)
        {
        //收藏结果的处理
            case 1:
                try
                {
                    JSONObject object = new JSONObject(json.trim());
                    int regTag = object.getInt("regTag");
                    // regTag 1 means success and switches the label to the unfavorite action, and
                    // 0 only shows a toast. Any other value changes nothing, but the finally block
                    // still re-enables the button.
                    if (regTag == 1)
                    {
                        Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show();
                        activity.collectButton.setText("取消收藏");
                    }
                    else if (regTag == 0)
                    {
                        Toast.makeText(activity, "收藏失败", Toast.LENGTH_SHORT).show();
                    }
                }
                catch (JSONException e)
                {
                    // A malformed reply shows 网络异常 in the loadall_tv view instead of a toast. The
                    // view is looked up again here and stored on the activity.
                    activity.loadAllText = (TextView) activity.findViewById(R.id.loadall_tv);
                    activity.loadAllText.setText("网络异常");
                    DebugLog.info("TeacherDetailsActivity", "数据解析异常");
                }
                finally
                {
                    activity.collectButton.setClickable(true);
                }
                break;
            //取消收藏结果的处理
            case 2:
                try
                {
                    // Uses the same regTag rules as case 1, except that success switches the label
                    // back to the favorite action.
                    JSONObject object = new JSONObject(json.trim());
                    int regTag = object.getInt("regTag");
                    if (regTag == 1)
                    {
                        Toast.makeText(activity, "取消收藏成功", Toast.LENGTH_SHORT).show();
                        activity.collectButton.setText("收藏");
                    }
                    else if (regTag == 0)
                    {
                        Toast.makeText(activity, "取消收藏失败", Toast.LENGTH_SHORT).show();
                    }
                }
                catch (JSONException e)
                {
                    activity.loadAllText = (TextView) activity.findViewById(R.id.loadall_tv);
                    activity.loadAllText.setText("网络异常");
                    DebugLog.info("TeacherDetailsActivity", "数据解析异常");
                }
                finally
                {
                    activity.collectButton.setClickable(true);
                }
                break;
        }
    }
}

/*
 * Loads a mentor's details and questions from mentor_detail.php in the background. It writes the
 * profile into the activity's mentor object and the favorite and pay flags into status and
 * askType, then on the UI thread shows either the list or a tap-to-retry message. The returned
 * list holds the mentor first and then one MentorInfo per question, and the activity's item click
 * relies on that order.
 */
package com.ixrator.cloudmentor;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.ixrator.cloudmentor.model.MentorInfo;
import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.ImageUtil;
import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 读取导师详情的异步任务
 * 
 */
final class TeacherDetailsLoadTask extends AsyncTask
{
    
    /**
     * 持有Activity的引用
     */
    final TeacherDetailsActivity activity;
    
    /**
     * 构造函数
     * @param activity
     */
    TeacherDetailsLoadTask(TeacherDetailsActivity activity)
    {
        this.activity = activity;
    }
    
    /**
     * 加载导师详细信息
     * @return 导师信息及其问题列表，解析出错时为null或已解析的部分
     */
    private List loadMentorDetails()
    {
        // Stays null until the mentor has been parsed, so an error before that point leads to the
        // retry message in onPostExecute.
        List result = null;
        try
        {
            RequestData requestData = new RequestData();
            requestData.path = "/app_mentor/mentor_detail.php";
            requestData.context = this.activity.context;
            requestData.params = new HashMap();
            requestData.params.put("mentor_id", this.activity.teacherId);
            requestData.params.put("uid", this.activity.userId);
            // The reply must be a JSON array whose first element is the mentor object.
            String json = (String) NetUtil.post(requestData);
            DebugLog.info("TeacherDetailsActivity", "json:" + json);
            JSONArray array = new JSONArray(json.trim());
            // An empty array throws JSONException here, and the task then returns null.
            JSONObject mentorObject = array.getJSONObject(0);
            //先取出导师的信息，再存到类中
            this.activity.mentor.setId(mentorObject.getString("mid"));
            this.activity.mentor.setName(mentorObject.getString("mentor_name"));
            String url = mentorObject.getString("headimg");
            // The avatar is downloaded and compressed on this background thread before the list is
            // shown.
            Bitmap image = ImageUtil.downloadBitmap(activity, url);
            Bitmap bitmap = ImageUtil.compressBitmap(activity, image);
            this.activity.mentor.setPhoto(bitmap);
            DebugLog.info("TeacherDetailsActivity", "图片的路径" + mentorObject.getString("headimg"));
            // The Post setters hold other fields: range goes to createTime, answer_num to url,
            // accept to avatar and student to phone, and code that reads them back must use the
            // same mapping.
            this.activity.mentor.setContent(mentorObject.getString("company"));
            this.activity.mentor.setCreateTime(mentorObject.getString("range"));
            this.activity.mentor.setCode(mentorObject.getString("isstar"));
            this.activity.mentor.setCount(mentorObject.getInt("star"));
            this.activity.mentor.setSummary(mentorObject.getString("integral"));
            this.activity.mentor.setUrl(mentorObject.getString("answer_num"));
            this.activity.mentor.setAvatar(mentorObject.getString("accept"));
            this.activity.mentor.setPhone(mentorObject.getString("student"));
            // Written on the background thread; onPostExecute and handleClick read these values
            // later.
            this.activity.status = mentorObject.getInt("is_fav");
            this.activity.askType = mentorObject.getInt("is_pay");
            List data = new ArrayList();
            // From here on, result refers to the list, so a parse error in one question returns
            // the mentor and the questions parsed so far.
            result = data;
            data.add(this.activity.mentor);
            //循环取出每一条问题
            DebugLog.info("TeacherDetailsActivity", "开始获取问题列表");
            JSONArray problems = mentorObject.getJSONArray("problem");
            DebugLog.info("TeacherDetailsActivity", "获取问题列表");
            for (int j = 0; j < problems.length(); j++)
            {
                JSONObject item = problems.getJSONObject(j);
                // questionItem is a shared activity field used as a scratch slot and cleared after
                // each add.
                this.activity.questionItem = new MentorInfo();
                this.activity.questionItem.setName(item.getString("pid"));
                this.activity.questionItem.setRemark(item.getString("problem"));
                this.activity.questionItem.setLevel(item.getInt("status"));
                this.activity.questionItem.setNote(item.getString("createtime"));
                this.activity.questionItem.setComment(item.getString("answer"));
                this.activity.questionItem.setAge(item.getInt("type"));
                data.add(this.activity.questionItem);
                this.activity.questionItem = null;
            }
            return data;
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            DebugLog.info("TeacherDetailsActivity", "getfirstdata数据解析错误");
            return result;
        }
    }
    
    @Override
    protected final Object doInBackground(Object[] params)
    {
        return loadMentorDetails();
    }
    
    @Override
    protected final void onPostExecute(Object result)
    {
        /*
         * 加载失败时提示点击刷新；
         * 否则显示内容列表，并设置收藏状态：
         * 如果status的值为0就显示收藏，如果为1就显示取消收藏
         */
        activity.questions = (List)result;
        // The result is null only when the failure came before the mentor object was parsed.
        if (activity.questions == null)
        {
            activity.loadingText.setText("加载失败，点击刷新");
            activity.loadingText.setClickable(true);
            activity.loadingText.setVisibility(View.VISIBLE);
            activity.rootLayout.setVisibility(View.GONE);
            activity.enableRetry(activity.loadingText);
        }
        else
        {
            // A status other than 0 or 1 leaves the button label unchanged.
            if (activity.status == 0)
            {
                activity.collectButton.setText("收藏");
            }
            if (activity.status == 1)
            {
                activity.collectButton.setText("取消收藏");
            }
            // questions is assigned above, before the adapter is attached.
            activity.listView.setAdapter(activity.adapter);
            activity.loadingText.setVisibility(View.GONE);
            activity.rootLayout.setVisibility(View.VISIBLE);
        }
        super.onPostExecute(result);
    }
    
    @Override
    protected final void onPreExecute()
    {
        super.onPreExecute();
    }
}

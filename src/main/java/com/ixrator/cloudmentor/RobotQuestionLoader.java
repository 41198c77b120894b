/*
 * Fetches the robot interview questions for the activity's trade in the background and hands them
 * to the activity. loadQuestions posts the trade, turns each JSON object into a map holding its
 * pid and title, and returns the list. onPostExecute then stores that list in activity.problems
 * before calling onProblemsLoaded. A reply that fails to parse cancels the task instead, so
 * onCancelled shows a "request failed, please resubmit" toast and the activity receives no list.
 */
package com.ixrator.cloudmentor;

import android.os.AsyncTask;
import android.widget.Toast;

import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class RobotQuestionLoader extends AsyncTask
{
    final InterviewRobotDetailActivity activity;

    RobotQuestionLoader(InterviewRobotDetailActivity activity)
    {
        super();
        this.activity = activity;
    }

	private List<Map<String,String>> loadQuestions() {
        List<Map<String,String>> result = new ArrayList<Map<String,String>>();
        RequestData requestData = new RequestData();
        requestData.path = "/app_mentor/robot_ios.php";
        requestData.context = activity;
        requestData.params = new HashMap<String,String>();
        requestData.params.put("trade",activity.trade);
        String response = (String)NetUtil.post(requestData);
        try {
            JSONArray json = new JSONArray(response);
            for(int i =0 ;i< json.length()-1;i++){
                Map<String,String> data_map = new HashMap<String,String>();
                JSONObject item = json.getJSONObject(i);
                String pid = item.getString("pid");
                String title = item.getString("title");
                data_map.put("pid", pid);
                data_map.put("title", title);
                DebugLog.info("InterviewRobotDetailActivity","title:"+title);
                result.add(data_map);
            }

        } catch (JSONException e) {
            // cancel(false) still lets the partial result return, but AsyncTask then routes it to
            // onCancelled instead of onPostExecute.
            cancel(false);
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected final Object doInBackground(Object... params)
    {
        return loadQuestions();
    }

    @Override
    protected final void onCancelled()
    {
        Toast.makeText(activity,"请求问题失败,请重新提交", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected final void onPostExecute(Object objLists)
    {
        List<Map<String,String>> lists = (List<Map<String,String>>)objLists;
        // problems is assigned before onProblemsLoaded runs, so the activity's field and the
        // argument are the same list.
        activity.problems = lists;
        activity.onProblemsLoaded(activity.problems);
        super.onPostExecute(objLists);
    }
}

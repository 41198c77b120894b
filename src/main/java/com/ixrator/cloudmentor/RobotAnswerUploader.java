package com.ixrator.cloudmentor;

import android.os.Handler;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts one recorded answer for a problem on a worker thread and reports the outcome through its
 * own handler.
 */
final class RobotAnswerUploader implements Runnable {
    final InterviewRobotDetailActivity activity;
    Handler handler;

    RobotAnswerUploader(InterviewRobotDetailActivity activity) {
        this.activity = activity;
        // ProgressUpdateHandler is created in the constructor, so it binds to the creating
        // thread's looper rather than the worker's.
        this.handler = new ProgressUpdateHandler(this);
    }

    @Override
    public final void run() {
        RequestData data = new RequestData();
        data.context = this.activity;
        data.path = "/app_mentor/robot_answer.php";
        data.params = new HashMap<>();
        data.params.put("uid", this.activity.userId);
        data.params.put("answer", this.activity.recordUrl);
        data.params.put("pid", this.activity.problemId);
        String jsonStr = (String) NetUtil.post(data);
        try {
            JSONObject jsonobj = new JSONObject(jsonStr);
            // regTag 1 stores the report text in prompt and signals what 0. Any other value takes
            // one back off recordCount and signals what 1.
            switch (jsonobj.getInt("regTag")) {
                case 1:
                    this.activity.prompt = jsonobj.getString("report");
                    this.handler.sendEmptyMessage(0);
                    return;
                default:
                    this.activity.recordCount = this.activity.recordCount - 1;
                    // The handler shows the toast and re-enables the button on the UI thread.
                    this.handler.sendEmptyMessage(1);
                    return;
            }
        } catch (JSONException e) {
            this.activity.recordCount = this.activity.recordCount - 1;
            this.handler.sendEmptyMessage(1);
            e.printStackTrace();
        }
    }
}

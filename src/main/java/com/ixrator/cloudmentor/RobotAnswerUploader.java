package com.ixrator.cloudmentor;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts one recorded answer for a problem on a worker thread and reports success through its own
 * handler.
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
            // one back off recordCount and shows a failure toast.
            switch (jsonobj.getInt("regTag")) {
                case 1:
                    this.activity.prompt = jsonobj.getString("report");
                    this.handler.sendEmptyMessage(0);
                    return;
                default:
                    this.activity.recordCount = this.activity.recordCount - 1;
                    // A worker thread has no looper, and Toast needs one, hence prepare before
                    // showing it.
                    Looper.prepare();
                    Toast.makeText(this.activity, "语音发送失败", 0).show();
                    Looper.loop();
                    return;
            }
        } catch (JSONException e) {
            Looper.prepare();
            Toast.makeText(this.activity, "语音发送失败", 0).show();
            Looper.loop();
            this.activity.recordCount = this.activity.recordCount - 1;
            e.printStackTrace();
        } finally {
            this.activity.pressButton.setEnabled(true);
        }
    }
}

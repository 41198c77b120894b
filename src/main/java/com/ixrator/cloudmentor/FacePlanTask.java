/*
 * Posts userId together with the chosen major, date and time slot to /app_mentor/face_plan.php,
 * then sends the result to the activity's handler as message what 1.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;

final class FacePlanTask implements Runnable {
    final AuditionActivity activity;
    
    FacePlanTask(AuditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        RequestData request = new RequestData();
        request.context = this.activity;
        request.path = "/app_mentor/face_plan.php";
        request.params = new HashMap<String, String>();
        request.params.put("uid", this.activity.userId);
        // selectedIndustry, selectedDate and selectedPlan are read when run executes, not when the
        // task is built, so they must hold their final values before it starts.
        request.params.put("face_major", this.activity.selectedIndustry);
        request.params.put("face_date", this.activity.selectedDate);
        request.params.put("face_time", this.activity.selectedPlan);
        Object json = NetUtil.post(request);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = json;
        this.activity.handler.sendMessage(msg);
    }
}

/*
 * Submits a booking by sending a GET to /app_mentor/planning.php with uid, selectedDate and
 * selectedTime. It posts the reply as code 4, for which InteractHandler shows a toast chosen by
 * regTag.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;

final class PlanningSubmitTask implements Runnable {
    final InteractActivity activity;

    PlanningSubmitTask(InteractActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        RequestData requestData = new RequestData();
        requestData.context = this.activity;
        requestData.path = "/app_mentor/planning.php";
        requestData.params = new HashMap<>();
        requestData.params.put("uid", this.activity.sessionToken);
        // Date and time are read when run executes, so they hold the last values set by
        // InteractDateConfirmListener and InteractTimeSelectListener, or whatever the activity
        // held before any pick.
        requestData.params.put("date", this.activity.selectedDate);
        requestData.params.put("time", this.activity.selectedTime);
        Object data = NetUtil.get(requestData);
        Message msg = new Message();
        msg.what = 4;
        msg.obj = data;
        this.activity.handler.sendMessage(msg);
    }
}

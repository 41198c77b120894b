/*
 * POSTs the user's id and the activity's type to /app_mentor/tutor_detail.php on a worker thread.
 * It forwards the reply string to the activity's handler as code 0, the only code
 * GuidanceSuggestionHandler acts on.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;

final class GuidanceSuggestionLoader implements Runnable {
    final GuidanceSuggestionActivity activity;

    GuidanceSuggestionLoader(GuidanceSuggestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        RequestData data = new RequestData();
        data.context = this.activity;
        data.path = "/app_mentor/tutor_detail.php";
        data.params = new HashMap<>();
        data.params.put("uid", this.activity.userId);
        // The type goes out as its decimal text, so 2 is sent as "2".
        data.params.put("type", String.valueOf(this.activity.type));
        // The reply is cast to String here, so a non-String result from NetUtil.post throws
        // ClassCastException before any message is sent.
        String json = (String) NetUtil.post(data);
        Message msg = new Message();
        msg.what = 0;
        msg.obj = json;
        this.activity.handler.sendMessage(msg);
    }
}

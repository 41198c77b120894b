/*
 * Runs on a worker thread: posts the user's uid to the is_service.php path through NetUtil and
 * passes the raw result to the activity's handler as a what-0 message.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;

final class TopTutorStatusTask implements Runnable {
	
	final TopTutorActivity activity;

	TopTutorStatusTask(TopTutorActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		RequestData reqData = new RequestData();
		reqData.context = this.activity;
		reqData.path = "/app_mentor/is_service.php";
		reqData.params = new HashMap();
		reqData.params.put("uid", this.activity.uid);

		// The result is forwarded unchanged, including null.
		Object data = NetUtil.post(reqData);
		Message msg = new Message();
		msg.what = 0;
		msg.obj = data;
		this.activity.handler.sendMessage(msg);
	}
}

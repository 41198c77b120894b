/*
 * Fetches the user's exam list on the running thread by posting uid to the exam list endpoint. It
 * then hands the raw reply to the activity's handler as the what-0 message ExamListHandler
 * expects.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;

final class ExamListRunnable implements Runnable {

	ExamListRunnable(ProfessionalEvaluateActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		RequestData data = new RequestData();
		data.context = this.activity;
		data.path = "/app_mentor/exam_list.php";
		data.params = new HashMap();
		data.params.put("uid", this.activity.uid);

		String result = (String) NetUtil.post(data);
		Message msg = new Message();
		msg.what = 0;
		msg.obj = result;
		this.activity.handler.sendMessage(msg);
	}
	final ProfessionalEvaluateActivity activity;
}

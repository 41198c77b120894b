/*
 * Fetches the recommendation letter for one job. run() posts the activity's type, jobid and uid to
 * the letter endpoint and passes the raw reply to the activity's handler as message 0. The
 * blocking post runs on whatever thread calls run(); parsing and UI updates run on the handler's
 * thread.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;

final class RecommendationContentRequest implements Runnable {

	/** EmploymentRecommendationContentActivity对象 */
	final EmploymentRecommendationContentActivity activity;

	/**
	 * 构造函数.
	 * 
	 * @param activity
	 *            面试推荐职位内容Activity
	 */
	RecommendationContentRequest(
			final EmploymentRecommendationContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		final RequestData rd = new RequestData();
		rd.context = activity;
		rd.path = "/app_mentor/letter.php";
		rd.params = new HashMap<String, String>();
		rd.params.put("type", activity.type);
		rd.params.put("jobid", activity.jobId);
		rd.params.put("uid", activity.userId);
		final Object result = NetUtil.post(rd);
		final Message msg = new Message();
		msg.what = 0;
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}
}

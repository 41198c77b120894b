/*
 * Requests the jobs recommended to the current user. run() posts the activity's uid to the
 * recommendation endpoint and sends the raw reply to the activity's handler as message 0, where
 * RecommendationHandler parses it. Nothing is checked here, so the handler receives whatever
 * NetUtil.post returned.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;

final class RecommendationRequest implements Runnable {

	/** EmploymentRecommendationActivity对象 */
	final EmploymentRecommendationActivity activity;

	/**
	 * 构造函数.
	 * 
	 * @param activity
	 *            EmploymentRecommendationActivity
	 */
	RecommendationRequest(final EmploymentRecommendationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		final RequestData rd = new RequestData();
		rd.context = activity;
		rd.path = "/app_mentor/recom_job.php";
		rd.params = new HashMap<String, String>();
		rd.params.put("uid", activity.userId);
		final Object result = NetUtil.post(rd);
		final Message msg = new Message();
		msg.what = 0;
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}
}

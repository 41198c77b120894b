/*
 * Submits the chosen recommendation result and the user's thoughts for a job with a POST. It
 * passes the response to the activity's handler as message 0, the submit case of
 * ReferToSummaryHandler.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;

/**
 * 发送推荐结果
 */
final class ReferToSummaryResultSender implements Runnable {
	@Override
	public final void run() {

		final RequestData requestData = new RequestData();
		requestData.path = "/app_mentor/result.php";
		requestData.context = this.referToSummaryActivity;
		requestData.params = new HashMap<String, String>();
		// resultText, thoughts and jobId are read when run executes, so the activity must set them
		// before this runs.
		requestData.params.put("result", this.referToSummaryActivity.resultText);
		requestData.params.put("think", this.referToSummaryActivity.thoughts);
		requestData.params.put("jobid", this.referToSummaryActivity.jobId);

		final Object result = NetUtil.post(requestData);
		final Message message = new Message();
		message.what = 0;
		message.obj = result;
		this.referToSummaryActivity.handler.sendMessage(message);

	}

	ReferToSummaryResultSender(ReferToSummaryActivity referToSummaryActivity) {
		super();
		this.referToSummaryActivity = referToSummaryActivity;
	}

	final ReferToSummaryActivity referToSummaryActivity;
}

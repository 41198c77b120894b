/*
 * Fetches the letter for the activity's user id, type and job id on a worker thread and posts the
 * unparsed result to the activity's handler. It shares only the activity reference with its
 * caller.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;

/**
 * 获取来信内容
 */
final class ReferToSummaryLetterLoader implements Runnable {
	/**
	 * Fetches the letter content. what 1 routes it to the handler branch that fills in the
	 * thoughts and the result.
	 */
	@Override
	public final void run() {

		// The ids are read from the activity when the thread runs, so they must be set before the
		// thread starts.
		final RequestData requestData = new RequestData();
		requestData.path = "/app_mentor/letter.php";
		requestData.context = this.referToSummaryActivity;
		requestData.params = new HashMap<String, String>();
		requestData.params.put("uid", this.referToSummaryActivity.userId);
		requestData.params.put("type", this.referToSummaryActivity.type);
		requestData.params.put("jobid", this.referToSummaryActivity.jobId);

		// The result is forwarded exactly as returned, with no String cast, so the handler has to
		// handle whatever object NetUtil.post yields.
		final Object result = NetUtil.post(requestData);
		final Message message = new Message();
		message.what = 1;
		message.obj = result;
		this.referToSummaryActivity.handler.sendMessage(message);

	}

	ReferToSummaryLetterLoader(ReferToSummaryActivity referToSummaryActivity) {
		super();
		this.referToSummaryActivity = referToSummaryActivity;
	}

	final ReferToSummaryActivity referToSummaryActivity;
}

/*
 * Posts an unfavorite request for the activity's current user and mentor from a worker thread,
 * then passes the raw reply string to the activity's handler. Both ids are read from the activity
 * when the thread runs, not when the runnable is built.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;

/**
 * Sends the unfavorite request on a plain thread. The reply goes to the handler as code 2.
 */
final class MentorUnfavoriteRunnable implements Runnable {

	MentorUnfavoriteRunnable(MentorDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// If either id is null, no request is made and no message is sent, so the handler never
		// learns of the attempt.
		if (activity.currentUid != null && activity.mentorId != null) {
			RequestData requestData = new RequestData();
			requestData.path = "/app_mentor/un_fav.php";
			requestData.context = activity;
			HashMap<String, String> paramMap = new HashMap<String, String>();
			paramMap.put("uid", activity.currentUid);
			// This endpoint takes the mentor id as mid, unlike mentor_id in the details request.
			paramMap.put("mid", activity.mentorId);
			requestData.params = paramMap;
			// Blocks this worker thread until the post returns; the result is cast to String
			// before it is wrapped in the message.
			String jsonString = (String) NetUtil.post(requestData);

			Message message = new Message();
			message.obj = jsonString;
			message.what = 2;
			activity.handler.sendMessage(message);
		}

	}

	final MentorDetailsActivity activity;
}

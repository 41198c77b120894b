/*
 * Runs on the handler's thread after a voice upload. On message 0 it parses the upload reply
 * stored on the task, saves the returned url as the activity's address and starts the share
 * thread. A rejected or unparsable reply shows the same toast.
 */
package com.ixrator.cloudmentor;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ixrator.cloudmentor.util.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

final class EssayVoiceUploadHandler extends Handler {
	/**
	 * Supplies both the raw response and the activity. The reply is read from the task, not from
	 * the message.
	 */
	final VoiceUploadTask task;

	EssayVoiceUploadHandler(VoiceUploadTask t) {
		super();
		task = t;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Only what 0 is handled. Any other code is ignored.
		switch (msg.what) {
		case 0:
			// A null response ends here with no message to the user.
			if (task.response != null) {
				try {
					JSONObject json = new JSONObject(task.response);
					// getString also coerces a numeric regTag, so 1 and "1" both match.
					if (json.getString("regTag").equals("1")) {

						task.activity.address = json.getString("url");
						DebugLog.info("CampusEssaysActivity",
								"\u5f55\u97f3\u7684\u7f51\u7edc\u5730\u5740\uff1a" + task.activity.address);
						// The share request starts only after address is set, since it sends
						// address as content.
						new Thread(task.activity.voiceShareTask).start();
					} else {
						Toast.makeText(task.activity, "\u4e0a\u4f20\u8bed\u97f3\u5931\u8d25", 0).show();
					}
				} catch (JSONException e) {
					// Any parse failure, including a missing regTag or url, ends in the same toast
					// as a rejected upload.
					e.printStackTrace();
					Toast.makeText(task.activity, "\u4e0a\u4f20\u8bed\u97f3\u5931\u8d25", 0).show();
				}
			}
		}
	}

}

/*
 * Uploads the recorded voice file with the user id, the voice flag and publishType as form fields.
 * It stores the server's reply in response before posting message 0 to an EssayVoiceUploadHandler,
 * so the reply is read on the thread that built this task.
 */
package com.ixrator.cloudmentor;

import android.os.Handler;

import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.FileUploader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

final class VoiceUploadTask implements Runnable {
	String response;
	final CampusEssaysActivity activity;
	Handler handler;

	VoiceUploadTask(CampusEssaysActivity a) {
		super();
		activity = a;
		handler = new EssayVoiceUploadHandler(this);
	}

	@Override
	public final void run() {
		File file = new File(CampusEssaysActivity.getVoiceFilePath());
		// If the file is missing, only a log line is written and no message is posted, so the
		// handler does not run for that attempt.
		if (file.exists()) {
			Map filesMap = new HashMap();
			filesMap.put("file", file);
			Map params = new HashMap();
			params.put("uid", activity.userId);
			params.put("is_voice", "1");
			params.put("type", new StringBuilder(String.valueOf(activity.publishType)).toString());
			DebugLog.info("CampusEssaysActivity",
					new StringBuilder(String.valueOf(file.toString())).append(",").append(activity.userId).append(",")
							.append(activity.publishType).toString());
			response = FileUploader.upload(activity.getString(R.string.voice_upload_url), filesMap, params);
			handler.sendEmptyMessage(0);
		} else {
			DebugLog.info("CampusEssaysActivity", "\u6587\u4ef6\u4e0d\u5b58\u5728");
		}
	}

}

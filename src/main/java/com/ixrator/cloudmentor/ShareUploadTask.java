package com.ixrator.cloudmentor;

import android.os.Handler;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts the uploaded voice address to the share endpoint with is_voice set to 1, and shows the
 * result as a toast.
 */
final class ShareUploadTask implements Runnable {
	final CampusEssaysActivity activity;
	Handler handler;

	ShareUploadTask(CampusEssaysActivity a) {
		super();
		activity = a;
		// Created in the constructor, so the handler binds to the constructing (UI) thread's
		// looper, not run's thread.
		handler = new ShareUploadHandler(this);
	}

	@Override
	public final void run() {
		RequestData data = new RequestData();
		data.context = activity;
		data.path = "/app_mentor/share.php";
		data.params = new HashMap();
		data.params.put("uid", activity.userId);
		data.params.put("type", String.valueOf(activity.publishType));
		// content carries activity.address, which EssayVoiceUploadHandler sets to the uploaded file's
		// url.
		data.params.put("content", activity.address);
		data.params.put("city", activity.city);
		data.params.put("is_voice", "1");
		String json = (String) NetUtil.post(data);
		try {
			JSONObject obj = new JSONObject(json);
			switch (obj.getInt("regTag")) {
			case 1:
				// The handler shows the toast on the UI thread, so run returns and this thread
				// ends.
				handler.obtainMessage(0, "\u4e0a\u4f20\u8bed\u97f3\u6210\u529f").sendToTarget();
				break;
			default:
				handler.obtainMessage(1, "\u8bed\u97f3\u53d1\u9001\u5931\u8d25").sendToTarget();
				break;
			}
		} catch (JSONException e) {
			handler.obtainMessage(1, "\u8bed\u97f3\u53d1\u9001\u5931\u8d25").sendToTarget();
			e.printStackTrace();
		}
	}
}

/*
 * Runs on the thread that created it and handles message 0, whose obj is the server's JSON reply,
 * by showing one of two fixed short toasts for regTag 0 or 1.
 */
package com.ixrator.cloudmentor;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ixrator.cloudmentor.util.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

final class EssaySendHandler extends Handler {
	final CampusEssaysActivity activity;

	EssaySendHandler(CampusEssaysActivity a) {
		super();
		activity = a;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			String s = (String) msg.obj;
			try {
				JSONObject json = new JSONObject(s);
				// Any other regTag shows nothing, and a reply that is not JSON or lacks regTag is
				// only logged.
				switch (json.getInt("regTag")) {
				case 0:
					Toast.makeText(activity, "\u53d1\u9001\u5931\u8d25", 0).show();
					break;
				case 1:
					Toast.makeText(activity, "\u53d1\u9001\u6210\u529f", 0).show();
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				DebugLog.info("CampusEssaysActivity", "\u6570\u636e\u9519\u8bef");
			}
			break;
		}
	}

}

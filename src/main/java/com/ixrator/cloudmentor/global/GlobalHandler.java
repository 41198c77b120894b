/*
 * Receives the server replies posted by the two background tasks and processes them on the
 * handler's thread. Code 0 carries account data, which is parsed and copied into the application's
 * preferences. Code 1 carries the device registration result, which is only logged.
 */
package com.ixrator.cloudmentor.global;

import android.os.Handler;
import android.os.Message;

import com.ixrator.cloudmentor.util.DebugLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class GlobalHandler extends Handler {
	final GlobalApplication app;
	GlobalHandler(GlobalApplication app) {
		this.app = app;
	}
	@Override
	public final void handleMessage(Message msg) {
		// Both tasks put the raw post result string here.
		String info = (String) msg.obj;
		switch(msg.what) {
			case 0:
				try {
		        	JSONArray beanJson = new JSONArray(info);
		        	// Only the first element of the array is read, and any others are ignored.
		        	JSONObject user = beanJson.getJSONObject(0);
		        	String integral = user.getString("integral");
		        	String star = user.getString("star");
		        	String ask = user.getString("ask_read");
		        	String answer = user.getString("answer_read");
		        	String pay = user.getString("pay");
		        	int isMentor = user.getInt("is_mentor");
		        	DebugLog.info("GlobalApplication", "is_mentor:" + isMentor);
		        	//存储用户信息
		        	app.prefs.setIntegral(integral);
		        	app.prefs.setStar(star);
		        	app.prefs.setAskRead(ask);
		        	app.prefs.setAnswerRead(answer);
		        	app.prefs.setPay(pay);
		        	// A missing key throws before any setter runs, so either all six fields are
		        	// stored or none are.
		        	app.prefs.setIsMentor(isMentor);
		        } catch (JSONException e) {
		        	DebugLog.info("GlobalApplication", "数据解析异常");
		        	e.printStackTrace();
		        } 
				break;
			case 1:
				try {
					info = info.trim();
					JSONObject imeiJson = new JSONObject(info);
					int mark = imeiJson.getInt("regTag");
					// A regTag other than 0 or 1 logs nothing.
					if (mark == 1) {
						DebugLog.info("GlobalApplication", "IMEI接受成功");
					} else if (mark == 0) {
						DebugLog.info("GlobalApplication", "IMEI接受失败");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
		}
	}
}

/*
 * Updates ActivateActivity from three kinds of message: what 0 is a countdown tick for the resend
 * button, what 1 is the server's reply to the verification code check, and what 2 is the reply to
 * a request for a new code. All three cases read and write the activity's seconds, isCounting and
 * resendButton fields, and the countdown thread started here works on that same state. A
 * successful check stores the uid in the "config" prefs and opens AlterMyFileByFirstActivity.
 */
package com.ixrator.cloudmentor;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.UserPrefs;

import org.json.JSONException;
import org.json.JSONObject;

final class ActivateHandler extends Handler {
	final ActivateActivity activity;

	ActivateHandler(ActivateActivity activateActivity) {
		this.activity = activateActivity;
	}

	/**
	 * Holds the last reply body; each case 1 or case 2 message overwrites it.
	 */
	String body;

	public final void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			// Each tick shows the seconds left. When the count reaches 0, the button is made
			// clickable again and seconds goes back to 61, the value a new countdown starts from.
			activity.resendButton.setText(activity.seconds + "秒");
			if (activity.seconds == 0) {
				activity.isCounting = false;
				activity.resendButton.setClickable(true);
				activity.resendButton.setText("重新获取");
				activity.seconds = 61;
			}
			break;

		case 1:
			body = (String) message.obj;
			try {
				// trim() drops surrounding whitespace before parsing. A body that is not a JSON
				// object, or that lacks regTag, ends in the catch and shows the
				// verification-failed toast.
				JSONObject jobj = new JSONObject(body.trim());
				int regTag = jobj.getInt("regTag");
				if (regTag == 1) {
					activity.isCounting = false;
					// Signed in from here on, as after a login with an unfinished profile.
					UserPrefs prefs = new UserPrefs(activity, "config");
					prefs.setUid(jobj.getString("uid"));
					prefs.setIsAll("0");
					prefs.setLoginSign("0");
					Toast.makeText(activity, "注册成功", Toast.LENGTH_SHORT).show();
					Intent mainIntent = new Intent(activity,
							AlterMyFileByFirstActivity.class);
					activity.startActivity(mainIntent);
					activity.overridePendingTransition(R.anim.in_from_left,
							R.anim.out_to_right);
					activity.finish();
				} else if (regTag == 0) {
					// Only error values 1 and 0 show a toast. Any other value, or a regTag other
					// than 1 or 0, changes nothing on screen except hiding the progress view.
					int error = jobj.getInt("error");
					if (error == 1) {
						Toast.makeText(activity, "验证失败", Toast.LENGTH_SHORT).show();
					} else if (error == 0) {
						Toast.makeText(activity, "系统繁忙", Toast.LENGTH_SHORT).show();
					}
				}

			} catch (JSONException je) {
				Toast.makeText(activity, "验证失败", Toast.LENGTH_SHORT).show();
				je.printStackTrace();
			} finally {
				// Placed in finally so the progress view is hidden after every case 1 reply:
				// success, server error or parse failure.
				activity.progressView.setVisibility(View.GONE);
			}
			break;
		case 2:
			// codeTag：1 成功，0 失败
			body = (String) message.obj;
			DebugLog.info("ActivateActivity", "2:" + body);

			try {
				JSONObject jobj = new JSONObject(body.trim());
				int codeTag = jobj.getInt("codeTag");
				DebugLog.info("ActivateActivity", "重新获取验证码服务器返回值"
						+ codeTag);
				if (codeTag == 1) {
					Toast.makeText(activity, "获取验证码成功", Toast.LENGTH_SHORT).show();
					activity.isCounting = true;
					// 启动计时进程
					activity.seconds = 61;
					// seconds is reset to 61 before the CountdownRunnable thread starts, and that
					// thread is given the activity, so it works on the same field.
					new Thread(new CountdownRunnable(activity)).start();
					activity.resendButton.setClickable(true);
					activity.resendButton.setText("重新获取");
				} else if (codeTag == 0) {
					Toast.makeText(activity, "获取验证码失败", Toast.LENGTH_SHORT).show();
					activity.isCounting = false;
					activity.resendButton.setClickable(true);
					activity.resendButton.setText("重新获取");
					activity.seconds = 61;
				}
			} catch (JSONException e) {
				// A reply that cannot be parsed resets the button the same way codeTag 0 does, but
				// without a toast.
				activity.isCounting = false;
				activity.resendButton.setClickable(true);
				activity.resendButton.setText("重新获取");
				activity.seconds = 61;
				e.printStackTrace();
			}
			break;
		}
	}
}

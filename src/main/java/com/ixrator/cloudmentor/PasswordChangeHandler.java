/*
 * Handles the server reply that PasswordChangeRunnable sends as a String in msg.obj with what set
 * to 0. Either of two fixed error texts hides the loading view and shows a failure toast. Any
 * other reply is parsed as JSON, and its regTag picks the message shown; a regTag of 1 also closes
 * the activity. Messages with another what value are ignored.
 */
package com.ixrator.cloudmentor;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.ixrator.cloudmentor.util.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理从网络获取到的数据，将其显示到界面。
 * 
 */
final class PasswordChangeHandler extends Handler {

	final ModifyPasswordActivity activity;

	PasswordChangeHandler(
			ModifyPasswordActivity modifyPasswordActivity) {
		activity = modifyPasswordActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		String loginFeedback = (String) msg.obj;
		DebugLog.info("ModifyPasswordActivity", "返回的数据" + loginFeedback);
		// Replies equal to either fixed error text skip JSON parsing altogether.
		if (loginFeedback.equals("网络异常")) {
			activity.loadingView.setVisibility(View.GONE);
			Toast.makeText(activity, "网络异常,修改失败", Toast.LENGTH_SHORT)
					.show();
		} else if (loginFeedback.equals("服务器内部错误")) {
			activity.loadingView.setVisibility(View.GONE);
			Toast.makeText(activity, "服务器内部错误,修改失败",
					Toast.LENGTH_SHORT).show();
		} else {
			switch (msg.what) {
			case 0:
				try {
					loginFeedback = loginFeedback.trim();// 去掉字符串的空格.
					JSONObject jsonObject = new JSONObject(loginFeedback);
					int flag = jsonObject.getInt("regTag");
					DebugLog.info("ModifyPasswordActivity",
							"返回的数据regTag" + flag);

					// regTag codes: 0 means the new password equals the old one, 1 success, 2 the
					// two new entries differ, 3 wrong old password, 4 no such user. Other values
					// show no toast.
					switch (flag) {
					case 0:
						Toast.makeText(activity, "新密码与旧密码一致",
								Toast.LENGTH_SHORT).show();
						break;
					case 1:
						Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT)
								.show();
						activity.finish();
						// Called right after finish so the closing activity uses the slide-out
						// animations.
						activity.overridePendingTransition(
								R.anim.in_from_left, R.anim.out_to_right);
						break;
					case 2:
						Toast.makeText(activity, "两次输入密码不相同",
								Toast.LENGTH_SHORT).show();
						break;
					case 3:
						Toast.makeText(activity, "旧密码输入错误",
								Toast.LENGTH_SHORT).show();
						break;
					case 4:
						Toast.makeText(activity, "无此用户", Toast.LENGTH_SHORT)
								.show();
						break;
					default:
						break;
					}
					// Reached for every regTag value, so the loading view is hidden even after a
					// successful finish.
					activity.loadingView.setVisibility(View.GONE);// 界面不显示正在加载。
				} catch (JSONException e) {
					DebugLog.info("ModifyPasswordActivity", "数据解析错误");
					activity.loadingView.setVisibility(View.GONE);
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	}
}

/*
 * Handles the results of collect and uncollect requests. message.obj carries the response string,
 * and message.what is 1 for a collect or 2 for an uncollect. A network-error or server-error
 * string re-enables the button and shows a toast. Otherwise regTag 1 flips the button label and
 * regTag 0 shows a failure toast.
 */
package com.ixrator.cloudmentor;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ixrator.cloudmentor.util.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

final class MentorDetailsFavHandler extends Handler {

	MentorDetailsFavHandler(MentorDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		String json = (String) message.obj;
		DebugLog.info("MentorDetailsActivity", "json:" + json);
		// The error strings are compared before any parsing, so they never reach JSONObject.
		if (json.equals("网络异常") || json.equals("服务器内部错误")) {
			activity.collectButton.setClickable(true);
			Toast.makeText(activity, "网络不给力", Toast.LENGTH_SHORT).show();
		} else {
			switch (message.what) {
			case 1:
				try {
					JSONObject jsonObject = new JSONObject(json);
					int regTag = jsonObject.getInt("regTag");
					if (regTag == 1) {
						Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT)
								.show();
						activity.collectButton.setText("取消收藏");
					} else if (regTag == 0) {
						Toast.makeText(activity, "收藏失败", Toast.LENGTH_SHORT)
								.show();
					}

				} catch (JSONException e) {
					DebugLog.info("MentorDetailsActivity", "数据解析异常");
				} finally {
					activity.collectButton.setClickable(true);
				}
				break;
			case 2:
				try {
					JSONObject jsonObject = new JSONObject(json);
					int regTag = jsonObject.getInt("regTag");
					if (regTag == 1) {
						Toast.makeText(activity, "取消收藏成功", Toast.LENGTH_SHORT)
								.show();
						activity.collectButton.setText("收藏");
					} else if (regTag == 0) {
						Toast.makeText(activity, "取消收藏失败",
								Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					DebugLog.info("MentorDetailsActivity", "数据解析异常");
				} finally {
					activity.collectButton.setClickable(true);
				}
				break;
			}

		}
	}

	final MentorDetailsActivity activity;
}

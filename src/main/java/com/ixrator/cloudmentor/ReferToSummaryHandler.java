/*
 * Handles the two replies of the recommendation summary page: the submit result, shown as a toast,
 * and the saved letter, which fills the thoughts field and the result label. Both cases parse the
 * message text as a JSON object and only print parsing errors.
 */
package com.ixrator.cloudmentor;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ixrator.cloudmentor.util.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推荐提交结果处理器
 */
final class ReferToSummaryHandler extends Handler {
	/**
	 * what 0 carries the submit response from ReferToSummaryResultSender. what 1 carries the
	 * letter content from ReferToSummaryLetterLoader.
	 */
	@Override
	public final void handleMessage(Message msg) {
		final String result = (String) msg.obj;

		switch (msg.what) {
			case 0:
				try {
					final JSONObject object = new JSONObject(result);
					String regTag = object.getString("regTag");

					// regTag is compared as the string "1", so any other value, such as "0",
					// counts as failure. A missing key or bad JSON shows no toast at all.
					if (regTag.equals("1")) {
						Toast.makeText(this.referToSummaryActivity, "提交成功", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(this.referToSummaryActivity, "提交失败", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				break;
			case 1:

				try {
					final JSONObject object = new JSONObject(result);
					// 获取心得
					String content = object.getString("content");

					// 获取推荐结果
					int state = object.getInt("result");

					if ((content != null) && !content.equals("")) {
						this.referToSummaryActivity.thoughtsEdit.setText(content);
						// Non-empty saved thoughts are shown, and the field is made unfocusable so
						// it cannot take input.
						this.referToSummaryActivity.thoughtsEdit.setFocusable(false);
					}

					// Result codes 0, 1 and 2 map to failure, success and give-up. Other codes
					// leave the label as it was.
					switch (state) {
						case 0: // 失败
							this.referToSummaryActivity.resultChoose.setText("失败");
							break;
						case 1: // 成功
							this.referToSummaryActivity.resultChoose.setText("成功");
							break;
						case 2: // 放弃
							this.referToSummaryActivity.resultChoose.setText("放弃");
							break;
						default:
							break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					DebugLog.info("ReferToSummaryActivity", "数据解析错误");
				}

			default:
				break;
		}
	}

	ReferToSummaryHandler(ReferToSummaryActivity referToSummaryActivity) {
		super();
		this.referToSummaryActivity = referToSummaryActivity;
	}

	final ReferToSummaryActivity referToSummaryActivity;
}

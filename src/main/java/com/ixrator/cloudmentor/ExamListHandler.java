/*
 * Turns the exam list reply into NamedCount items on ProfessionalEvaluateActivity and shows them.
 * Only what 0 is handled, with obj holding the JSON array string from ExamListRunnable.
 */
package com.ixrator.cloudmentor;

import android.os.Handler;
import android.os.Message;

import com.ixrator.cloudmentor.model.NamedCount;
import com.ixrator.cloudmentor.util.DebugLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ExamListHandler extends Handler {
	ExamListHandler(ProfessionalEvaluateActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		String result = (String) msg.obj;
		switch (msg.what) {
		case 0:
			try {
				// Items are appended to the existing list. If parsing fails midway, entries added
				// before the error stay in items, but the adapter is neither set nor notified.
				JSONArray array = new JSONArray(result);
				int i = 0;
				while (i < array.length()) {
					JSONObject object = array
							.getJSONObject(i);
					String exam_name = object.getString("exam_name");
					int exam_type = object.getInt("exam_type");
					String exam_id = object.getString("exam_id");
					NamedCount examInfo = new NamedCount();
					// exam_id is kept as the description, exam_name as the name and exam_type as
					// the count.
					examInfo.setDescription(exam_id);
					examInfo.setName(exam_name);
					examInfo.setCount(exam_type);
					activity.items.add(examInfo);
					++i;
				}
				DebugLog.info("ProfessionalEvaluate", "for循环获取的list长度"
						+ activity.items.size());
				activity.listView.setAdapter(activity.adapter);
				activity.adapter.notifyDataSetChanged();
				DebugLog.info("ProfessionalEvaluate", "专业测评适配器改变....");
				return;
			} catch (JSONException e) {
				e.printStackTrace();
				DebugLog.info("ProfessionalEvaluate", "数据解析错误");
				return;
			}
		}
	}
	final ProfessionalEvaluateActivity activity;
}

/*
 * Requests a one-item page of the mentor list in the background and returns either the first
 * element, an empty object or null. onPostExecute maps these three outcomes to the details screen
 * or one of two toasts, so the two methods depend on doInBackground returning exactly these cases.
 */
package com.ixrator.cloudmentor;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.ixrator.cloudmentor.util.AnimationHolder;
import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 取导师列表的第一位导师，打开其名师详情。
 */
final class FamousTeacherTask extends AsyncTask {
	final TopTutorActivity activity;

	FamousTeacherTask(TopTutorActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		RequestData request = new RequestData();
		request.path = "/app_mentor/mentor_list.php";
		request.context = activity;
		request.params = new HashMap<String, String>();
		request.params.put("type", "0");
		request.params.put("star", "0");
		request.params.put("page", "1");
		// num 1 asks for a single mentor, since only the first element is used.
		request.params.put("num", "1");
		String json = (String) NetUtil.post(request);
		DebugLog.info("TopTutorActivity", "json:" + json);
		try {
			// 列表的最后两项是分页信息，其前才是导师
			JSONArray array = new JSONArray(json);
			// More than two elements means at least one mentor. For example, a length of 3 yields
			// the object at index 0, while a length of 2 or less yields an empty object with no
			// mid.
			return array.length() > 2 ? array.getJSONObject(0) : new JSONObject();
		} catch (JSONException e) {
			e.printStackTrace();
			// null means the reply could not be read as an array holding an object first, and
			// onPostExecute then shows the network toast.
			return null;
		}
	}

	@Override
	protected final void onPostExecute(Object result) {
		JSONObject mentor = (JSONObject) result;
		// The empty-object case from a short list is caught by the mid check below instead.
		if (mentor == null) {
			Toast.makeText(activity, "网络不给力", Toast.LENGTH_SHORT).show();
		} else if (!mentor.has("mid")) {
			Toast.makeText(activity, "无导师数据", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(activity, TeacherDetailsActivity.class);
			// optString does not throw when a key is absent. Only mid was checked beforehand.
			intent.putExtra("mid", mentor.optString("mid"));
			intent.putExtra("mentor_name", mentor.optString("mentor_name"));
			AnimationHolder.setSlideAnim();
			activity.startActivity(intent);
		}
	}
}

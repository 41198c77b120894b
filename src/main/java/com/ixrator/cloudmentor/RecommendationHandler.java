/*
 * Turns the recommended-jobs reply into the job list screen. Message 0 carries the raw string,
 * which must be a JSON object with "mentor" and "error". Unless error is "1", it must also have a
 * "job" array, and each entry becomes a RecommendedJob appended to activity.items. Afterwards the
 * tip line names the mentor, a new RecommendationAdapter is attached, and the root layout replaces
 * the loading text.
 */
package com.ixrator.cloudmentor;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixrator.cloudmentor.model.RecommendedJob;
import com.ixrator.cloudmentor.util.DebugLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推荐工作数据请求的主线程回调
 * 
 * 
 */
final class RecommendationHandler extends Handler {

	/** EmploymentRecommendationActivity对象 */
	final EmploymentRecommendationActivity activity;

	/**
	 * 构造函数.
	 * 
	 * @param activity
	 *            EmploymentRecommendationActivity对象
	 */
	RecommendationHandler(final EmploymentRecommendationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		final String result = (String) msg.obj;
		DebugLog.info("EmploymentRecommendationActivity", "请求的数据....."
				+ result);
		switch (msg.what) {
		case 0:
			try {
				final JSONObject json = new JSONObject(result);
				// mentor（昵称）
				final String name = json.getString("mentor");
				// Both mentor and error are read before error is checked, so a reply missing
				// either key goes to the catch even when it lists no jobs.
				final String error = json.getString("error");
				DebugLog.info("EmploymentRecommendationActivity", "请求的数据error....."
						+ error);
				if (error.equals("1")) {
					activity.loadingText.setText("暂无数据，请稍后重试");
				} else {
					// 设置数据
					final JSONArray itemArray = json.getJSONArray("job");
					// Each entry needs all seven string fields. A missing key throws and ends the
					// loop, so jobs already added stay in activity.items while the loading text
					// shows the failure.
					for (int i = 0; i < itemArray.length(); i++) {
						// RecommendationAdapter reads these fields back.
						final JSONObject itemObject = itemArray.getJSONObject(i);
						final RecommendedJob item = new RecommendedJob();
						final String jobName = itemObject.getString("jobname");
						final String jobNature = itemObject.getString("jobnature");
						final String company = itemObject.getString("company");
						final String address = itemObject.getString("address");
						final String contact = itemObject.getString("contact");
						final String jobId = itemObject.getString("jobid");
						final String think = itemObject.getString("think");
						item.setJobName(jobName);
						item.setJobNature(jobNature);
						item.setCompany(company);
						item.setAddress(address);
						item.setContact(contact);
						item.setJobId(jobId);
						item.setThink(think);
						activity.items.add(item);
					}
					activity.tipText
							.setText(name
									+ "老师提供以下职位，请选择自己心仪的职位进行电话预约面试");

					// The adapter is built only after the loop, so its first getCount already sees
					// every parsed job.
					final RecommendationAdapter adapter = new RecommendationAdapter(
							activity);
					// 响应adapter
					activity.listView.setAdapter(adapter);
					activity.rootLayout.setVisibility(View.VISIBLE);
					activity.loadingText.setVisibility(View.GONE);
				}
			} catch (final JSONException e) {
				e.printStackTrace();
				activity.loadingText.setText("数据读取失败，请重试");
			}
			break;

		default:
			break;
		}
	}
}

/*
 * Shows the recommendation letter fetched by RecommendationContentRequest. Message 0 carries the
 * raw reply string, and its "content" field is rendered as HTML into contentText. Empty content
 * leaves the loading text visible with a waiting note. A reply that is not a JSON object with
 * "content" hides the root layout and turns the loading text into a refresh prompt.
 */
package com.ixrator.cloudmentor;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;

import com.ixrator.cloudmentor.util.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取系统推荐面试职位推荐信内容请求线程完成主线程回调
 * 
 * 
 */
final class RecommendationContentHandler extends Handler {

	/** 面试推荐职位内容Activity对象 */
	final EmploymentRecommendationContentActivity activity;

	/**
	 * 构造函数.
	 * 
	 * @param activity
	 *            面试推荐职位内容Activity
	 */
	RecommendationContentHandler(
			final EmploymentRecommendationContentActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		final String result = (String) msg.obj;
		DebugLog.info("EmploymentRecommendationContentActivity", "获取的数据...."
				+ result);
		switch (msg.what) {
		case 0:
			try {
				final JSONObject json = new JSONObject(result);
				// content（推荐信内容）
				final String content = json.getString("content");
				if (content.equals("") || content == null) {
					activity.loadingText
							.setText("暂无数据，请等待...");
				} else {
					// 设置内容
					activity.contentText.setText(Html.fromHtml(content));
					// The loading text is hidden only once content has actually been set.
					activity.loadingText.setVisibility(View.GONE);
				}
			} catch (final JSONException e) {
				e.printStackTrace();
				DebugLog.info("EmploymentRecommendationContentActivity", "数据解析错误....");
				activity.rootLayout.setVisibility(View.GONE);
				activity.loadingText.setVisibility(View.VISIBLE);
				activity.loadingText
						.setText("数据读取失败，点击刷新");
			}
			break;

		default:
			break;
		}
	}
}

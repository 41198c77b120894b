/*
 * Applies results on the top-tutor screen. A what-0 message carries the service-status reply: a
 * null reply shows a clickable retry text and hides rootLayout, while valid JSON stores status
 * (and type), sets the grid's click listener and shows the content. A what-1 message moves
 * viewPager to lastPosition.
 */
package com.ixrator.cloudmentor;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixrator.cloudmentor.util.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

final class TopTutorHandler extends Handler {
	
	final TopTutorActivity activity;

	TopTutorHandler(TopTutorActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		String data = (String) msg.obj;
		DebugLog.info("TopTutorActivity", "data:" + data);
		switch (msg.what) {
		case 0:
			// Only null counts as a failed request here; any other text is passed to the JSON
			// parser.
			if (data == null) {
				
				DebugLog.info("TopTutorActivity", "执行1");
				
				activity.loadingText.setText("数据读取失败，点击刷新");
				activity.loadingText.setClickable(true);
				TopTutorActivity.bindRetryListener(activity, activity.loadingText); 
				
				DebugLog.info("TopTutorActivity", "执行2");
				
				activity.rootLayout.setVisibility(View.GONE);
				activity.loadingText.setVisibility(View.VISIBLE);
				
				DebugLog.info("TopTutorActivity", "执行3");
				
			} else {
				try {
					JSONObject jsonData = new JSONObject(data);
					activity.isPaid = jsonData.getString("status");
					// "type" is read only when "status" is "1". Otherwise serviceType keeps its
					// earlier value.
					if (activity.isPaid.equals("1")) {
						activity.serviceType = jsonData.getString("type");
					}
					// The activity becomes the grid's item-click listener on this path only, after
					// a status has been parsed.
					activity.gridView.setOnItemClickListener(activity);
					activity.rootLayout.setVisibility(View.VISIBLE);
					activity.loadingText.setVisibility(View.GONE);
				} catch (JSONException e) {
					e.printStackTrace();
					// On a parse failure the retry text and listener are set, but the visibility
					// and clickability of loadingText are left as they were.
					activity.loadingText.setText("数据读取失败，点击刷新");
					TopTutorActivity.bindRetryListener(activity, activity.loadingText);
				}
			}
			break;
			
		case 1:
			activity.viewPager.setCurrentItem(activity.lastPosition);
			break;
		}
	}
}

/*
 * Handles the what-0 reply to the thought-detail request. If the reply is one of two failure
 * strings, loadingText becomes a clickable retry prompt. Otherwise the JSON "uid" field is used as
 * an image address: the image is downloaded on a new thread and set as headImage's background back
 * on this handler's thread. A malformed reply only changes the text of loadingText.
 */
package com.ixrator.cloudmentor;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.ImageUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class ThoughtsDetailHandler extends Handler {
	
	private final ThoughtsDetailActivity activity;

	ThoughtsDetailHandler(ThoughtsDetailActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			String str = (String) message.obj;
			DebugLog.info("ThoughtsDetailActivity", "json:" + str);
			if (str.equals("网络异常") || str.equals("服务器内部错误")) {
				activity.loadingText.setText("加载失败，点击刷新");
				activity.loadingText.setClickable(true);
				ThoughtsDetailActivity.bindRetryListener(this.activity, activity.loadingText);
			} else {
				try {
					JSONObject jsonObject = new JSONObject(str);
					// If the "uid" key is missing, a JSONException is thrown and handled by the
					// catch below.
					final String imgUrl = jsonObject.getString("uid");

					DebugLog.info("ThoughtsDetailActivity", "获取的imgurl" + imgUrl);
					// The picture is downloaded on a worker thread and shown back on this
					// handler's thread.
					new Thread() {
						public void run() {
							final Bitmap bitmap = ImageUtil.downloadBitmap(activity, imgUrl);
							// post runs the Runnable on this Handler's looper thread, so the view
							// updates happen there and not on the download thread.
							post(new Runnable() {
								public void run() {
									activity.bitmap = bitmap;
									DebugLog.info("ThoughtsDetailActivity", "获取的图片成功");
									activity.headImage.setBackgroundDrawable(new BitmapDrawable(
											activity.bitmap));
									// Once the picture shows, the loading or failure text goes away.
									activity.loadingText.setVisibility(View.GONE);
								}
							});
						}
					}.start();
				} catch (JSONException e) {
					e.printStackTrace();
					// The text stays visible but is not made clickable on this path.
					activity.loadingText.setText("网络异常");
				}
			}
		}
	}

}

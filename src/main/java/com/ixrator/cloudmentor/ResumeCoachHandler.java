/*
 * Reacts to a resume image upload reply and toasts the outcome. On success it shows the bitmap in
 * the slot picked by the activity's picCount.
 */
package com.ixrator.cloudmentor;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ixrator.cloudmentor.util.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 简历辅导处理器
 */
final class ResumeCoachHandler extends Handler {
	@Override
	public final void handleMessage(Message msg) {
		final String result = (String) msg.obj;
		DebugLog.info("ResumeCoachActivity", "........." + result);
		switch (msg.what) {
			case 0:
				final JSONObject object;
				try {
					object = new JSONObject(result);
					int tag = object.getInt("regTag");
					DebugLog.info("ResumeCoachActivity", "获取的regTag......" + tag);
					// regTag 1 is success and 0 is failure. Any other number shows nothing, as
					// does bad JSON, which is only printed.
					if (tag == 1) {
						Toast.makeText(this.resumeCoachActivity, "图像上传成功", Toast.LENGTH_SHORT).show();
						// picCount 1 and 2 pick the first two slots, and every other value fills
						// the third. The bitmap shown is whatever the activity holds at this
						// moment.
						if (this.resumeCoachActivity.picCount == 1) {
							this.resumeCoachActivity.img1.setImageBitmap(this.resumeCoachActivity.bitmap);
						} else if (this.resumeCoachActivity.picCount == 2) {
							this.resumeCoachActivity.img2.setImageBitmap(this.resumeCoachActivity.bitmap);
						} else {
							this.resumeCoachActivity.img3.setImageBitmap(this.resumeCoachActivity.bitmap);
						}
					} else if (tag == 0) {
						Toast.makeText(this.resumeCoachActivity, "图像上传失败", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * @param resumeCoachActivity
	 *            简历辅导活页
	 */
	ResumeCoachHandler(ResumeCoachActivity resumeCoachActivity) {
		super();
		this.resumeCoachActivity = resumeCoachActivity;
	}

	final ResumeCoachActivity resumeCoachActivity;

}

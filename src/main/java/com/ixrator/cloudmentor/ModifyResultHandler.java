/*
 * Handles, on the thread that created it, the server's reply to a profile edit sent as message
 * code 0. Either of two error strings or a JSON parse failure shows a retry toast. A regTag of 1
 * opens the next activity and saves grade and education to the activity's config store, and a
 * regTag of 0 shows the toast.
 */
package com.ixrator.cloudmentor;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

final class ModifyResultHandler extends Handler {
	final AlterMyFileBySecondActivity activity;
	
	ModifyResultHandler(AlterMyFileBySecondActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.progressBar.setVisibility(View.GONE);
			// msg.obj must be a non-null String, otherwise the cast or the equals calls below
			// throw.
			String result = (String) msg.obj;
			if (result.equals("服务器内部错误") || result.equals("网络异常")) {
				Toast.makeText(activity, "修改失败，请重新提交",
						Toast.LENGTH_SHORT).show();
			} else {
				try {
					JSONObject json = new JSONObject(result);
					int regTag = json.getInt("regTag");
					if (regTag == 1) {
						activity.startActivity(new Intent(activity, AlterMyFileByThirdActivity.class));
						activity.overridePendingTransition(R.anim.in_from_right,
								R.anim.out_to_left);

						// The raw grade and education values are stored first, then replaced by
						// the names at the selected indexes; a NumberFormatException in either
						// lookup leaves the earlier value.
						activity.configStore.setGrade(activity.grade);
						activity.configStore.setEducation(activity.education);
						try {
							activity.configStore.setGrade(""
									+ activity.gradeNames.get(activity.gradeIndex));
						} catch (NumberFormatException e) {
							
						}
						try {
							activity.configStore.setEducation(""
									+ activity.educationNames.get(activity.educationIndex));
						} catch (NumberFormatException e) {
							
						}
					} else if (regTag == 0) {
						Toast.makeText(activity, "修改失败，请重新提交",
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					Toast.makeText(activity, "修改失败，请重新提交",
							Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
			} 
			break;
		default:
			break;
		}
	}
}

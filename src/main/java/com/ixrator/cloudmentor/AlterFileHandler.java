/*
 * Applies server replies for the profile-edit screen on the looper of the thread that created it.
 * A what-0 message carries the avatar-upload reply: regTag 1 shows avatarBitmap in picImageView,
 * and regTag 0 shows a failure toast. A what-1 message carries the profile-save reply: it hides
 * the progress bar, then either saves the edited fields to configStore and opens
 * AlterMyFileBySecondActivity, reports a duplicate nickname (regTag 2), or shows a generic failure
 * toast.
 */
package com.ixrator.cloudmentor;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

final class AlterFileHandler extends Handler {
	
	private final AlterMyFileByFirstActivity activity;

	AlterFileHandler(AlterMyFileByFirstActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		// Both cases expect msg.obj to be a String, and this cast runs before the switch.
		String data = (String) msg.obj;
		switch (msg.what) {
		case 0:
			try {
				JSONObject json = new JSONObject(data);

				int regTag = json.getInt("regTag");
				// A regTag other than 1 or 0 is ignored, and a parse failure only prints the stack
				// trace, so the user sees no toast in either case.
				if (regTag == 1) {
					Toast.makeText(this.activity, "图像上传成功", Toast.LENGTH_SHORT).show();
					this.activity.picImageView.setImageBitmap(this.activity.avatarBitmap);
				} else if (regTag == 0) {
					Toast.makeText(this.activity, "图像上传失败", Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 1:
			this.activity.progressBar.setVisibility(View.GONE);

			String jsonStr = (String) msg.obj;
			// Only these two exact strings are checked as failure markers; any other text goes to
			// the JSON parser.
			if (jsonStr.equals("服务器内部错误") || jsonStr.equals("网络异常")) {
				Toast.makeText(this.activity, "修改失败，请重新提交", Toast.LENGTH_SHORT).show();
			} else {
				try {
					JSONObject data_json = new JSONObject(jsonStr);
					int regTag = data_json.getInt("regTag");
					// Fields are stored in configStore only after the server accepts them, so a
					// rejected edit leaves the stored profile unchanged.
					if (regTag == 1) {
						this.activity.configStore.setNickname(this.activity.nickname);
						this.activity.configStore.setTelephone(this.activity.telNumber);
						this.activity.configStore.setDistrictCn(this.activity.homeDistrict);
						this.activity.configStore.setBirth(this.activity.birthday);
						this.activity.configStore.setCity(this.activity.jobCity);
						
						Intent intent = new Intent(this.activity, AlterMyFileBySecondActivity.class);
						this.activity.startActivity(intent);

						// The slide transition applies to the activity just started, so this call
						// has to come right after startActivity.
						this.activity.overridePendingTransition(R.anim.in_from_right,
								R.anim.out_to_left);
					} else if (regTag == 2) {
						Toast.makeText(this.activity, "修改失败，昵称重复", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(this.activity, "修改失败，请重新提交", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					// A malformed reply gets the same generic failure toast as an unknown regTag.
					Toast.makeText(this.activity, "修改失败，请重新提交", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
			}
			break;
		}
	}

}

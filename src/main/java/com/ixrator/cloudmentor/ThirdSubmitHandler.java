/*
 * Handles the what 0 reply to the profile submission of AlterMyFileByThirdActivity, which is
 * either one of two error strings or JSON with regTag. On regTag 1 it saves the chosen training
 * and trade ids to the activity's preferences, sets isAll to "1" and opens MainActivity. The error
 * strings, regTag 0 and unparsable replies show a retry toast and stay on this screen.
 */
package com.ixrator.cloudmentor;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

final class ThirdSubmitHandler extends Handler {
	final AlterMyFileByThirdActivity activity;

	ThirdSubmitHandler(AlterMyFileByThirdActivity activity) {
		super();
		this.activity = activity;
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			// 先隐藏掉进度条
			activity.progressBar.setVisibility(View.GONE);

			String body = (String) message.obj;
			// The two error strings are checked before parsing, so they are never handed to
			// JSONObject.
			if (body.equals("服务器内部错误") || body.equals("网络异常")) {
				Toast.makeText(activity, "修改失败，请重新提交",
						Toast.LENGTH_SHORT).show();
				// 修改失败不跳转
			} else {
				try {
					// regTag 1：成功
					JSONObject jobj = new JSONObject(body);
					int regTag = jobj.getInt("regTag");
					if (regTag == 1) {
						Toast.makeText(activity, "提交成功,正返回...",
								Toast.LENGTH_SHORT).show();

						//存好新的擅长培训、喜欢行业
						try{
						// Stores the ids chosen in the dialogs as strings, empty for an empty
						// field. trainChoice and tradeChoice index trainingIds and tradeIds.
						activity.preferences.setTrain(activity.trainingIds.containsKey(activity.trainChoice) ? activity.trainingIds.get(activity.trainChoice)+"" : "");
						}
						catch(NumberFormatException e){}
						try{
							// Same lookup as for the training id: if tradeChoice is a key of
							// tradeIds mapped to 7, "7" is stored; a choice missing from the map
							// stores "".
							activity.preferences.setLikeTrade(activity.tradeIds.containsKey(activity.tradeChoice) ? activity.tradeIds.get(activity.tradeChoice)+"" : "");
							}
							catch(NumberFormatException e){}
						// Replaces the "0" that ActivateHandler writes at registration.
						activity.preferences.setIsAll("1");
						Intent mainIntent = new Intent(activity,
								MainActivity.class);
						activity.startActivity(mainIntent);
						activity.overridePendingTransition(
								R.anim.in_from_right, R.anim.out_to_left);
						
					} else if (regTag == 0) {
						Toast.makeText(activity, "修改失败，请重新提交",
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException je) {
					Toast.makeText(activity, "修改失败，请重新提交",
							Toast.LENGTH_SHORT).show();
					je.printStackTrace();
				}
			}
			break;
		}
	}
}

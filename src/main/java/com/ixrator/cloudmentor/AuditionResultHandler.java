/*
 * Receives server replies for AuditionActivity; each message carries the JSON body as a String and
 * a what code naming the request. Codes 0 and 1 answer the question and choice submissions and
 * lock the matching controls on success. Code 2 fills in an existing booking, 3 shows either the
 * result text or a loading label, and 4 loads the stored question and the ask button state. Parse
 * errors are only printed, but code 4 always queues FaceDetailTask and TutorDetailTask on the
 * activity's threadPool afterwards.
 */
package com.ixrator.cloudmentor;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import com.ixrator.cloudmentor.util.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

final class AuditionResultHandler extends Handler {
	final AuditionActivity activity;

	AuditionResultHandler(AuditionActivity auditionActivity) {
		this.activity = auditionActivity;
	}

	public final void handleMessage(Message message) {

		// The cast expects every message to carry a String body, which is logged before any case
		// runs.
		String body = (String) message.obj;
		DebugLog.info("AuditionActivity", "获取的数据.." + body);
		switch (message.what) {
		
		case 0:
			// 处理发布问题按钮的请求
			try {
				JSONObject jObject=new JSONObject(body);
				
				// getString turns a numeric regTag into text, so both 1 and "1" match here.
				if(jObject.getString("regTag").equals("1")){
					Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
					// Hiding the save button and making the edit box unfocusable stops the same
					// question from being sent again.
					activity.saveQuestionButton.setVisibility(View.GONE);
					activity.questionEdit.setFocusable(false);
				}else {
					Toast.makeText(activity, "提交失败", Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			break;
		case 1:
			// 处理保存选择按钮的请求
			try {
				JSONObject jObject=new JSONObject(body);
				
				String result=jObject.getString("regTag");
				// "2" shows the expired-booking toast; any value other than "0", "1" or "2" shows
				// nothing.
				if(result.equals("1")){
					Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
					activity.industryLayout.setClickable(false);
					activity.dateLayout.setClickable(false);
					activity.planLayout.setClickable(false);
					activity.saveChoicesButton.setVisibility(View.GONE);
				}else if(result.equals("0")){
					Toast.makeText(activity, "提交失败", Toast.LENGTH_SHORT).show();
				}else if(result.equals("2")){
					Toast.makeText(activity, "预约时间过期，请重新预约", Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 2:
			//处理已预约好后，返回显示预约详情请求
			try {
				JSONObject jObject=new JSONObject(body);
				// Only error "0" fills the fields and locks the three layouts; any other value
				// leaves them editable.
				if(jObject.getString("error").equals("0")){
					String industry=jObject.getString("face_major");
					String date = jObject.getString("face_date");
					String plan=jObject.getString("face_time");
					DebugLog.info("AuditionActivity", "face_major:"+industry);
					activity.industryText.setText(industry);
					activity.dateText.setText(date+"");
					activity.planText.setText(plan+"");
					activity.industryLayout.setClickable(false);
					activity.dateLayout.setClickable(false);
					activity.planLayout.setClickable(false);
					activity.saveChoicesButton.setVisibility(View.GONE);
				}
			
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 3:
			try {
				JSONObject jObject=new JSONObject(body);
				String error=jObject.getString("error");
				DebugLog.info("AuditionActivity", "获取的error..."+error);
				// error "1" hides the result and shows the loading text. Any other value renders
				// teach_detail as HTML in resultText.
				if(error.equals("1")){
					activity.resultText.setVisibility(View.GONE);
					activity.loadingText.setVisibility(View.VISIBLE);
				}else {
					//已经有结果了
					activity.loadingText.setVisibility(View.GONE);
					String result=jObject.getString("teach_detail");
					activity.resultText.setText(Html.fromHtml(result));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			
			break;
		case 4:
			try {
				JSONObject jObject=new JSONObject(body);
				String error=jObject.getString("error");
				
				/**
				 *  判断是否浮过层，如果是true，要显示：“我要问”按钮
				 *  false则隐藏掉按钮
				 */
				String isFloat=jObject.getString("is_float");
				DebugLog.info("AuditionActivity", "is_float:"+isFloat);
				
				/**
				 * 保存的是interactId，interactId=mid
				 */
				activity.interactId=jObject.getString("mid");
				
				// interactId was already set from mid above, so it is kept even when error is not
				// "0" and no question is shown.
				if(isFloat.equals("1")){
					activity.askButton.setVisibility(View.VISIBLE);
				}else {
					activity.askButton.setVisibility(View.GONE);
				}
				
				if(error.equals("0")){
					//成功返回
					String question=jObject.getString("talk_pro");
					//显示到编辑框中
					activity.questionEdit.setText(question);
					activity.questionEdit.setFocusable(false);
					activity.saveQuestionButton.setVisibility(View.GONE);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}finally{
				//无论解析是否成功，都继续执行后续请求
				activity.threadPool.execute(new FaceDetailTask(activity));
				activity.threadPool.execute(new TutorDetailTask(activity));
			}
			
			break;
		}
	}
}

/*
 * Shows two panels and a back button. The first panel opens ResumeCoachActivity. The second asks
 * is_tutor.php about the user's resume coaching, and onTextResult either shows a wait dialog for
 * status 0 or opens GuidanceSuggestionActivity. Unlike ResumeCoachList, no request is sent when
 * the page opens; the query runs only on a tap. Each move forward uses the
 * in_from_right/out_to_left animation, and going back uses the mirror pair.
 */
package com.ixrator.cloudmentor;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.RequestData;
import com.ixrator.cloudmentor.global.GlobalApplication;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ResumeCoachListActivity extends BaseActivity {
	
	private RelativeLayout coachLayout;
	private RelativeLayout tutorLayout;
	private Button backButton;
	private TextView suggestText;
	private TextView lookText;
	private TextView requestText;
	private TextView seeText;
	
	private String userId;
	
	@Override
	final void initViews() {
		setContentView(R.layout.resume_coach_list);
		super.pushActivity(this);
		//简历辅导
		coachLayout = (RelativeLayout)findViewById(R.id.resume_coach_list_rel1);
		//简历辅导建议书
		tutorLayout = (RelativeLayout)findViewById(R.id.resume_coach_list_rel2);
		//返回按钮
		backButton = (Button)findViewById(R.id.resume_coach_list_back);
		suggestText = (TextView)findViewById(R.id.resume_coach_list_suggest);
		lookText = (TextView)findViewById(R.id.resume_coach_list_look);
		requestText = (TextView)findViewById(R.id.resume_coach_list_request);
		seeText = (TextView)findViewById(R.id.resume_coach_list_see);
		coachLayout.setOnClickListener(this);
		tutorLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		
		// userId is cached once here and becomes the uid parameter each time the second panel is
		// tapped.
		userId = ((GlobalApplication)getApplication()).prefs.getUid();
		
	}

	@Override
	final void onTextResult(String json) {
		try {
			DebugLog.info("ResumeCoachList", "json:......" + json);
			JSONObject jObject = new JSONObject(json);
			// Any status other than 0 opens the suggestion page. A missing or non-numeric status
			// throws and falls into the catch, so the user gets no dialog and no navigation.
			if (jObject.getInt("status") == 0) {
				// 状态为0时，提示等待导师反馈
				new AlertDialog.Builder(ResumeCoachListActivity.this).setMessage(
						"导师将根据您提交的简历情况尽快反馈给您简历修改意见，请耐心等待")
						.setPositiveButton("确定",null)
						.show();
			} else {
				// 否则进入简历辅导建议书页面
				ResumeCoachListActivity.this.startActivity(new Intent(
						ResumeCoachListActivity.this, GuidanceSuggestionActivity.class));
				// overridePendingTransition is called straight after startActivity so that it
				// applies to this transition.
				ResumeCoachListActivity.this.overridePendingTransition(
						R.anim.in_from_right, R.anim.out_to_left);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			DebugLog.info("ResumeCoachList", "数据解析错误");
		}
	}

	@Override
	final void handleClick(View v) {
		// The switch has no default branch, so clicks from any other view are ignored.
		switch(v.getId()){
		case R.id.resume_coach_list_back:
			finish();
			// This runs right after finish so that the closing page slides out to the right.
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.resume_coach_list_rel1:
			startActivity(new Intent(ResumeCoachListActivity.this, ResumeCoachActivity.class));
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		case R.id.resume_coach_list_rel2:
			RequestData mRequest = new RequestData();
			// The same type "0" is posted as in ResumeCoachList, but here the path is is_tutor.php
			// rather than record.php.
			mRequest.path = "/app_mentor/is_tutor.php";
			mRequest.context = ResumeCoachListActivity.this;// 上下文
			mRequest.params = new HashMap<String, String>();
			mRequest.params.put("uid", userId);
			mRequest.params.put("type", "0"); // 传递简历辅导的类别码
			// The reply comes back on the UI thread through onTextResult.
			super.sendRequest(mRequest);
			break;
		}
	}

}

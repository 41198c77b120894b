/*
 * Looks up whether the signed-in user has a resume-coaching record and acts on the server's
 * answer. A status of 0 shows a dialog asking the user to wait for the mentor's feedback; any
 * other status opens GuidanceSuggestion. The lookup runs once during initViews and again each time
 * the first panel is tapped, and both paths go through checkRecord, whose reply arrives in
 * onTextResult. The second panel opens ResumeCoachActivity instead.
 */
package com.ixrator.cloudmentor;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixrator.cloudmentor.util.AnimationHolder;
import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.RequestData;
import com.ixrator.cloudmentor.global.GlobalApplication;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/* 简历辅导列表类
 * 类功能：查询用户的简历辅导记录，按返回状态给予提示或进入辅导建议书页面
 */
public class ResumeCoachList extends BaseActivity {

	private RelativeLayout recordLayout;
	private RelativeLayout coachLayout;
	private String userId;

	/*
	 * 初始化控件
	 */
	@Override
	final void initViews() {
		setContentView(R.layout.resume_coach_list);
		super.pushActivity(this);
		// 查询按钮
		recordLayout = (RelativeLayout) findViewById(R.id.resume_coach_list_rel1);
		// 简历辅导按钮
		coachLayout = (RelativeLayout) findViewById(R.id.resume_coach_list_rel2);
		recordLayout.setOnClickListener(this);
		coachLayout.setOnClickListener(this);
		// userId must be read before the checkRecord call below, because that request sends it as
		// its uid parameter.
		userId = ((GlobalApplication) getApplication()).prefs.getUid();
		// The lookup fires as soon as the page is built, so a user whose record is already
		// answered is moved on without tapping anything.
		checkRecord();
	}

	/*
	 * 处理点击事件
	 */
	@Override
	final void handleClick(View v) {
		switch (v.getId()) {
		// 查询
		case R.id.resume_coach_list_rel1:
			checkRecord();
			break;
		// 简历辅导
		case R.id.resume_coach_list_rel2:
			Intent intent = new Intent(this, ResumeCoachActivity.class);
			// ResumeCoachActivity is started with a true "tag" extra, and this class never reads
			// that extra back.
			intent.putExtra("tag", true);
			AnimationHolder.setSlideAnim();
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/*
	 * 按查询结果给予提示或进入辅导建议书页面
	 */
	@Override
	final void onTextResult(String json) {
		try {
			DebugLog.info("ResumeCoachList", "json:" + json);
			JSONObject jObject = new JSONObject(json);
			// Only 0 is tested, so a status of 2 or -1 also opens the suggestion page. A missing
			// or non-numeric status makes getInt throw, which skips both branches.
			if (jObject.getInt("status") == 0) {
				// 状态为0时，提示等待导师反馈
				new AlertDialog.Builder(ResumeCoachList.this).setMessage(
						"导师将根据您提交的简历情况尽快反馈给您\n简历修改意见，请耐心等待").setPositiveButton("确定",
						null).show();
			} else {
				// 否则进入简历辅导建议书页面
				Intent intent = new Intent(
						ResumeCoachList.this,
						GuidanceSuggestion.class);
				AnimationHolder.setSlideAnim();
				startActivity(intent);
			}
		} catch (JSONException e) {
			// On a parse failure the user sees nothing, and the error is only logged.
			e.printStackTrace();
			DebugLog.info("ResumeCoachList", "数据解析错误");
		}
	}

	/*
	 * 检测用户有无简历辅导记录
	 */
	private void checkRecord() {
		RequestData mRequest = new RequestData();
		mRequest.path = "/app_mentor/record.php";
		mRequest.context = this;// 上下文
		mRequest.params = new HashMap<String, String>();
		mRequest.params.put("uid", userId);
		mRequest.params.put("type", "0"); // 传递简历辅导的类别码
		// The reply comes back on the UI thread through onTextResult.
		super.sendRequest(mRequest);
	}
}

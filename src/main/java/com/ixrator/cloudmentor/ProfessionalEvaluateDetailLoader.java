/*
 * Requests one evaluation report by user and exam id with a POST. It then passes the response text
 * to the activity's handler as message 0, the case ProfessionalEvaluateDetailHandler parses.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;

/**
 * 职业素质详情加载器
 */
final class ProfessionalEvaluateDetailLoader implements Runnable {
	@Override
	public final void run() {
		final RequestData requestData = new RequestData();
		requestData.context = professionalEvaluateDetailActivity; // 上下文
		requestData.path = "/app_mentor/exam_report.php"; // 请求地址
		requestData.params = new HashMap<String, String>();
		// uid and examId are read when run executes, so both must be set on the activity before
		// this runs.
		requestData.params.put("uid", this.professionalEvaluateDetailActivity.uid); // 用户id
		requestData.params.put("exam_id", this.professionalEvaluateDetailActivity.examId); // 报告id
		// 获取报告详情
		final String result = (String) NetUtil.post(requestData);
		// The response was cast to String above, so NetUtil.post must return a String or null, or
		// that cast throws.
		final Message msg = new Message();
		msg.what = 0;
		msg.obj = result;
		this.professionalEvaluateDetailActivity.handler.sendMessage(msg);
	}

	ProfessionalEvaluateDetailLoader(ProfessionalEvaluateDetailActivity professionalEvaluateDetailActivity) {
		super();
		this.professionalEvaluateDetailActivity = professionalEvaluateDetailActivity;
	}

	final ProfessionalEvaluateDetailActivity professionalEvaluateDetailActivity;

}

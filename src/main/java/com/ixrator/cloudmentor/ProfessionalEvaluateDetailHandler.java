/*
 * Shows a professional evaluation report once its JSON arrives. It hides the loading indicators,
 * renders the report's HTML content and picks one of five type images. A message with any what
 * other than 0 goes only through the indicator step.
 */
package com.ixrator.cloudmentor;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;

import com.ixrator.cloudmentor.util.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 测评报告详情处理器
 */
final class ProfessionalEvaluateDetailHandler extends Handler {
	@Override
	public final void handleMessage(Message msg) {
		final String result = (String) msg.obj;
		DebugLog.info("ProfessionalEvaluateDetail", "当前的数据......" + result);

		// Indicators are hidden only for a non-empty result. An empty one leaves them showing and
		// then fails JSON parsing below.
		if (!result.equals("") && (result != null)) {
			this.professionalEvaluateDetailActivity.progressBar.setVisibility(View.GONE);
			this.professionalEvaluateDetailActivity.loadingView.setVisibility(View.GONE);
		}
		switch (msg.what) {
			case 0:
				JSONObject object;
				try {
					object = new JSONObject(result);
					String content = object.getString("exam_content"); // 内容
					int exam_image = object.getInt("exam_img"); // 职业化素质类型
					// Html.fromHtml turns the exam_content markup into styled text for the
					// TextView.
					this.professionalEvaluateDetailActivity.contentView.setText(Html.fromHtml(content));

					// exam_img values 1 to 5 each pick one drawable. Any other number leaves the
					// image's current background.
					switch (exam_image) {
						case 1:// 老虎
							this.professionalEvaluateDetailActivity.imageView.setBackgroundResource(R.drawable.professional_evaluate_tiger);
							break;
						case 2:// 孔雀
							this.professionalEvaluateDetailActivity.imageView.setBackgroundResource(R.drawable.professional_evaluate_peacock);
							break;
						case 3:// 树袋熊
							this.professionalEvaluateDetailActivity.imageView.setBackgroundResource(R.drawable.professional_evaluate_koala);
							break;
						case 4:// 猫头鹰
							this.professionalEvaluateDetailActivity.imageView.setBackgroundResource(R.drawable.professional_evaluate_owl);
							break;
						case 5:// 变色龙
							this.professionalEvaluateDetailActivity.imageView.setBackgroundResource(R.drawable.professional_evaluate_drago);
							break;
					}
				} catch (JSONException e) {
					// A parse failure is only logged. If either key is missing, nothing on the
					// page changes, because both are read before the text is set.
					e.printStackTrace();
					DebugLog.info("ProfessionalEvaluateDetail", "数据解析错误");
				}
				break;
		}
	}

	ProfessionalEvaluateDetailHandler(ProfessionalEvaluateDetailActivity professionalEvaluateDetailActivity) {
		super();
		this.professionalEvaluateDetailActivity = professionalEvaluateDetailActivity;
	}

	final ProfessionalEvaluateDetailActivity professionalEvaluateDetailActivity;

}

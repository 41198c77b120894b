/*
 * Shows the interest test in two tabs: a questionnaire web page and a text analysis report.
 * initViews loads the questionnaire page for the stored uid at once, and the questionnaire tab
 * reloads it. The report tab hides the web view and sends a report.php request with type 1 through
 * sendRequest; the reply arrives in onTextResult. That method parses JSON with content and error
 * fields and shows either the HTML content or a status text.
 */
package com.ixrator.cloudmentor;

import android.text.Html;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrator.cloudmentor.global.GlobalApplication;
import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/** 兴趣测评 */
public class ProfessionalInterestActivity extends BaseActivity {

	TextView webLoadingView;

	private Button backButton, questionnaireButton, reportButton;
	private TextView contentView;
	/**
	 * Set to 1 before the report request and read in onTextResult; it stays 0 until the report tab
	 * is first tapped.
	 */
	private int reportType;

	private String uid;
	private WebView webView;
	private WebSettings webSettings;

	private void selectTab(View view) {

		// Both buttons are reset first, so only the tapped tab looks selected afterwards.
		this.questionnaireButton
				.setBackgroundResource(R.drawable.professional_interest_questionar_normal);
		this.reportButton
				.setBackgroundResource(R.drawable.professional_interest_report_normal);

		switch (view.getId()) {
		case R.id.professional_interest_questionnaire:
			this.questionnaireButton
					.setBackgroundResource(R.drawable.professional_interest_questionar_selected);
			break;
		case R.id.professional_interest_analysis_report:
			this.reportButton
					.setBackgroundResource(R.drawable.professional_interest_report_selected);
			break;
		}

	}

	@SuppressWarnings("deprecation")
	private void loadRequestPage(String uid) {

		webSettings = webView.getSettings();
		webLoadingView.setVisibility(View.VISIBLE);
		webSettings.setSupportZoom(true);
		// 设置出现缩放工具
		webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		webSettings.setJavaScriptEnabled(true);
		// 指定要请求的 URL
		webView.loadUrl(this.getString(R.string.host)
				+ "/mentor/request_app.php?app_uid=" + uid);
		DebugLog.info("ProfessionalInterest", "webview已经加载");
		webView.setWebViewClient(new ProfessionalInterestWebViewClient(this));
	}

	@Override
	final void initViews() {

		this.setContentView(R.layout.professional_interest);
		super.pushActivity(this);

		// 获取id并绑定
		backButton = (Button) this.findViewById(R.id.professional_interest_back);
		questionnaireButton = (Button) this.findViewById(R.id.professional_interest_questionnaire);
		reportButton = (Button) this.findViewById(R.id.professional_interest_analysis_report);
		contentView = (TextView) this.findViewById(R.id.professional_interest_content);
		webView = (WebView) this.findViewById(R.id.professional_interest_webview);
		webLoadingView = (TextView) this.findViewById(R.id.professional_interest_text_webview);

		backButton.setOnClickListener(this);
		questionnaireButton.setOnClickListener(this);
		reportButton.setOnClickListener(this);

		this.uid = ((GlobalApplication) super.getApplication()).prefs.getUid();

		loadRequestPage(uid);// 加载网页

	}

	@Override
	final void handleClick(View view) {
		switch (view.getId()) {

		case R.id.professional_interest_back:
			this.finish();
			// 退出时的动画效果
			overridePendingTransition(R.anim.in_from_left,
					R.anim.out_to_right);
			break;
		case R.id.professional_interest_questionnaire:// 调查问卷
			this.selectTab(this.questionnaireButton);
			contentView.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
			loadRequestPage(uid);
			break;
		case R.id.professional_interest_analysis_report:// 分析报告
			this.selectTab(this.reportButton);
			webView.setVisibility(View.GONE);
			contentView.setVisibility(View.VISIBLE);
			webLoadingView.setVisibility(View.VISIBLE);

			this.reportType = 1;

			// 调用接口请求数据，在onTextResult中显示
			int type = reportType;// 1:分析结果;
			RequestData request = new RequestData();
			request.path = "/app_mentor/report.php";
			request.context = this;
			request.params = new HashMap<String, String>();
			DebugLog.info("ProfessionalInterest", "UID："+uid);
			request.params.put("uid", this.uid);
			request.params.put("type", type + "");
			super.sendRequest(request);
			break;
		}
	}

	@Override
	final void onTextResult(String returnContent) {
		try {
			int type = reportType;
			DebugLog.info("ProfessionalInterest", "第一次获取的json:"+ returnContent);
			// getString and getInt throw JSONException when a key is missing or the reply is not
			// JSON, which lands in the catch below.
			JSONObject json = new JSONObject(returnContent);
			String dataString = json.getString("content");
			int error = json.getInt("error");
			DebugLog.info("ProfessionalInterest", "获取的error...." + error);

			// An error of 1 on a type 1 request means no analysis result yet; the status view
			// stays visible with a wait message.
			if (error == 1 && type == 1) {
				Toast.makeText(this, "暂无分析结果，请稍等..", Toast.LENGTH_SHORT).show();
				webLoadingView.setText("暂无分析结果，请稍等...");
			} else {
				// Only error 0 with non-empty content fills contentView from HTML and hides the
				// status view.
				if (error == 0 && !dataString.equals("")) {// 正常情况下分析结果
					contentView.setText(Html.fromHtml(dataString));
					webLoadingView.setVisibility(View.GONE);
				}
				webLoadingView.setText("数据错误，请重试...");
			}

		} catch (JSONException e) {
			e.printStackTrace();
			DebugLog.info("ProfessionalInterest", "网络连接失败");
			webLoadingView.setText("数据错误，请重试...");
		}
	}

}

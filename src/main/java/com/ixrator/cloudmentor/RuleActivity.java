/*
 * Shows a server page in a WebView. The address is the host string resource plus
 * /app_mentor/app.htm, and the view has zoom and JavaScript turned on. A status text view is made
 * visible before loading starts. Page events go to RuleWebViewClient, which receives this
 * activity. Text results and clicks are ignored.
 */
package com.ixrator.cloudmentor;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixrator.cloudmentor.util.DebugLog;

public class RuleActivity extends BaseActivity{
	
	private WebSettings webSettings;
	private WebView webView;
	
	TextView statusText;
	
	@Override
	final void initViews() {
		setContentView(R.layout.personalfile_rule);
		super.pushActivity(this);
		
		webView = (WebView)findViewById(R.id.personalfile_rule_webview);
		statusText = (TextView)findViewById(R.id.altermyfile_webview);
		//获取WebSettings的实例
		webSettings = webView.getSettings();
		//设置WebView是否支持缩放
		webSettings.setSupportZoom(true);
		//设置WebView在第一次加载时的显示的页面缩放百分比
		webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		// 设置里面的JavaScript脚本可用
		webSettings.setJavaScriptEnabled(true);
		statusText.setVisibility(View.VISIBLE);
		webView.loadUrl(this.getString(R.string.host) + "/app_mentor/app.htm");

		DebugLog.info("RuleActivity", "webview已经加载");
		// 设置WebView返回程序的接口
		webView.setWebViewClient(new RuleWebViewClient(this));
		DebugLog.info("RuleActivity", "webview....1");
		DebugLog.info("RuleActivity", "webview....2");
		
	}

	@Override
	final void onTextResult(String result) {
		
	}

	@Override
	final void handleClick(View v) {
		
	}

}

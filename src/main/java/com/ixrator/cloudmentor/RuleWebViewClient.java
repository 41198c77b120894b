/*
 * Hides the rule page's status text once its WebView finishes loading a page.
 */
package com.ixrator.cloudmentor;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixrator.cloudmentor.util.DebugLog;

/**
 * 规则页面加载器
 */
final class RuleWebViewClient extends WebViewClient {

	@Override
	public final void onPageFinished(WebView view, String url) {
		// This runs for each finished page, and on later pages the status text simply stays
		// hidden.
		this.ruleActivity.statusText.setVisibility(View.GONE);
		DebugLog.info("RuleActivity", "webview加载完毕");
		super.onPageFinished(view, url);
	}

	/**
	 * @param ruleActivity
	 *            规则页面
	 */
	RuleWebViewClient(RuleActivity ruleActivity) {
		super();
		this.ruleActivity = ruleActivity;
	}

	final RuleActivity ruleActivity;

}

/*
 * Hides the interest evaluation page's loading view once its WebView reports that a page has
 * finished loading.
 */
package com.ixrator.cloudmentor;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixrator.cloudmentor.util.DebugLog;

/**
 * 兴趣测评web加载器
 */
final class ProfessionalInterestWebViewClient extends WebViewClient {
	@Override
	public final void onPageFinished(WebView view, String url) {
		// This runs for every finished page, so later navigations just hide an already hidden view
		// again.
		this.professionalInterestActivity.webLoadingView.setVisibility(View.GONE);
		DebugLog.info("ProfessionalInterest", "webview加载完毕");
		super.onPageFinished(view, url);
	}

	/**
	 * @param professionalInterestActivity
	 *            兴趣测评页面
	 */
	ProfessionalInterestWebViewClient(ProfessionalInterestActivity professionalInterestActivity) {
		super();
		this.professionalInterestActivity = professionalInterestActivity;
	}

	final ProfessionalInterestActivity professionalInterestActivity;

}

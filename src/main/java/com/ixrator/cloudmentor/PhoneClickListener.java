/*
 * Opens the dialer with the stored number filled in when the bound view is clicked; ACTION_DIAL
 * does not place the call itself.
 */
package com.ixrator.cloudmentor;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 点击联系电话，打开拨号界面
 */
final class PhoneClickListener implements View.OnClickListener {
	/** 联系电话 */
	private final String tel;
	final RecommendationAdapter adapter;

	PhoneClickListener(final RecommendationAdapter adapter, final String tel) {
		this.adapter = adapter;
		this.tel = tel;
	}

	@Override
	public final void onClick(final View v) {
		// The adapter only supplies its activity, which starts the dialer; the number gets a tel:
		// prefix to form the URI.
		adapter.activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
	}
}

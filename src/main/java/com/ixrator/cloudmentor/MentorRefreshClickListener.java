/*
 * Starts a fresh first-page mentor load through activity.loadMentors when the tap-to-retry text is
 * clicked.
 */
package com.ixrator.cloudmentor;

import android.view.View;

/**
 * 文本框点击事件监听器
 * 
 */

final class MentorRefreshClickListener implements View.OnClickListener {

	final MentorListingActivity activity;

	MentorRefreshClickListener(MentorListingActivity mentorListingActivity) {
		this.activity = mentorListingActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.loadMentors();
	}
}

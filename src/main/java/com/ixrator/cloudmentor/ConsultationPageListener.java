/*
 * Keeps the tab buttons in step with swipes on the consultation ViewPager. Only a completed page
 * selection acts, calling selectTab with false; scroll callbacks are ignored.
 */
package com.ixrator.cloudmentor;

import android.support.v4.view.ViewPager;

import com.ixrator.cloudmentor.util.DebugLog;

/**
 * ViewPager监听器
 */
final class ConsultationPageListener implements
		ViewPager.OnPageChangeListener {
	ConsultationPageListener(MyConsultationActivity activity) {
		this.activity = activity;
	}

	public final void onPageScrollStateChanged(int state) {
	}

	public final void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	public final void onPageSelected(int position) {
		DebugLog.info("MyConsultationActivity", "滑动：" + position);
		// Page 0 maps to the answer button, page 1 to the unanswered button and page 2 to the
		// accept button; other positions change nothing.
		switch (position) {
		case 0:
			this.activity.selectTab(this.activity.answerButton, false);
			break;
		case 1:
			this.activity.selectTab(this.activity.unansweredButton, false);
			break;
		case 2:
			this.activity.selectTab(this.activity.acceptButton, false);
			break;
		}
	}
	final MyConsultationActivity activity;
}

/*
 * Keeps the tab bar in step with swipes in the pager. When a page is selected, the position is
 * stored as the activity's current tab and the matching button is selected through selectTab with
 * false: all, unanswered, answered and accepted for positions 0 to 3. Scroll events are ignored,
 * and any other position only updates currentTab.
 */
package com.ixrator.cloudmentor;

import android.support.v4.view.ViewPager;

import com.ixrator.cloudmentor.util.DebugLog;

final class TabPageChangeListener implements ViewPager.OnPageChangeListener {

	/** 信息解惑Activity对象. */
	final DisabuseActivity activity;

	/**
	 * 构造函数.
	 * 
	 * @param activity
	 *            信息解惑Activity
	 */
	TabPageChangeListener(final DisabuseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(final int state) {
	}

	@Override
	public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(final int position) {
		DebugLog.info("DisabuseActivity", "滑动：" + position);
		activity.currentTab = position;
		switch (position) {
		case 0:
			activity.selectTab(activity.allButton, false);
			break;

		case 1:
			activity.selectTab(activity.unansweredButton, false);
			break;

		case 2:
			activity.selectTab(activity.answeredButton, false);
			break;

		case 3:
			activity.selectTab(activity.acceptedButton, false);
			break;

		default:
			break;
		}
	}
}

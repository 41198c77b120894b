package com.ixrator.cloudmentor;

import android.support.v4.view.ViewPager;

import com.ixrator.cloudmentor.util.DebugLog;

/**
 * Keeps the tab buttons in step with swipes: page positions 0 to 3 select the all, unanswered,
 * answered and accepted buttons in that order.
 */
final class TabPageChangeListener implements ViewPager.OnPageChangeListener {

	/** 信息解惑Activity对象. */
	final DisabuseActivity activity;

	/**
	 * 构造函数.
	 * 
	 * @param paramDisabuseActivity
	 *            信息解惑Activity
	 */
	TabPageChangeListener(final DisabuseActivity paramDisabuseActivity) {
		activity = paramDisabuseActivity;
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
		// Any other position is ignored and leaves the current tab unchanged.
		switch (position) {
		case 0:
			DisabuseActivity.switchTab(activity, activity.allButton);
			break;

		case 1:
			DisabuseActivity.switchTab(activity, activity.unansweredButton);
			break;

		case 2:
			DisabuseActivity.switchTab(activity, activity.answeredButton);
			break;

		case 3:
			DisabuseActivity.switchTab(activity, activity.acceptedButton);
			break;

		default:
			break;
		}
	}
}

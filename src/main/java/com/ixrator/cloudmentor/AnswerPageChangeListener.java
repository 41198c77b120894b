/*
 * Keeps the tab buttons of MyAnswerActivity in step with its pager. When a page is selected by
 * swiping, the matching tab is marked selected. The two scroll callbacks do nothing.
 */
package com.ixrator.cloudmentor;

import android.support.v4.view.ViewPager;

import com.ixrator.cloudmentor.util.DebugLog;

/**
 *滑动页面时改变标签颜色
 *
 */
final class AnswerPageChangeListener implements ViewPager.OnPageChangeListener {

	final MyAnswerActivity activity;

	AnswerPageChangeListener(
			MyAnswerActivity myAnswerActivity) {
		activity = myAnswerActivity;
	}

	@Override
	public final void onPageScrollStateChanged(int i) {

	}

	@Override
	public final void onPageScrolled(int i, float v, int j) {

	}

	@Override
	public final void onPageSelected(int i) {
		DebugLog.info("MyAnswerActivity", "滑动：" + i);
		// Pages 0, 1 and 2 map to the answer, unanswered and accept buttons. Any other index
		// leaves the tabs unchanged.
		switch (i) {
		case 0:
			activity.selectTab(activity.answerButton, false);
			break;

		case 1:
			activity.selectTab(activity.unansweredButton, false);
			break;

		case 2:
			activity.selectTab(activity.acceptButton, false);
			break;
		}
	}
}

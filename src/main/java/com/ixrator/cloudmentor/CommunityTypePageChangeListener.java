/*
 * Keeps listIndex and the highlighted tab in step with the pager when the user swipes between the
 * three lists. Scroll-state and offset callbacks are left empty.
 */
package com.ixrator.cloudmentor;

import android.support.v4.view.ViewPager;

import com.ixrator.cloudmentor.util.DebugLog;

final class CommunityTypePageChangeListener implements ViewPager.OnPageChangeListener {
    final JobWantedCommunityTypeActivity activity;

	CommunityTypePageChangeListener(JobWantedCommunityTypeActivity jobwantedcommunitytypeactivity) {
		activity = jobwantedcommunitytypeactivity;
	}

	@Override
	public final void onPageScrollStateChanged(int i) {
	}

	@Override
	public final void onPageScrolled(int i, float f, int j) {
	}

	@Override
	public final void onPageSelected(int i) {
		DebugLog.info("JobWantedCommunityTypeActivity", "滑动：" + i);
		// Every swipe passes false to selectTab. Positions other than 0 to 2 leave both listIndex
		// and the tabs unchanged.
		switch (i) {
		case 0:
			activity.listIndex = 0;
			activity.selectTab(activity.friendsButton, false);
			break;
		case 1:
			activity.listIndex = 1;
			activity.selectTab(activity.schoolfellowButton, false);
			break;
		case 2:
			activity.listIndex = 2;
			activity.selectTab(activity.professionsButton, false);
			break;
		}
	}
}

/*
 * Keeps the community screen in step with the pager. When a page is selected, it stores the page
 * index as currentType, hides the no-data text and highlights the matching tab button without
 * scrolling the pager again.
 */
package com.ixrator.cloudmentor;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixrator.cloudmentor.util.DebugLog;

final class CommunityPageChangeListener implements ViewPager.OnPageChangeListener {
    final JobWantedCommunityActivity activity;

	CommunityPageChangeListener(JobWantedCommunityActivity jobwantedcommunityactivity) {
		activity = jobwantedcommunityactivity;
	}

	@Override
	public final void onPageScrollStateChanged(int i) {
	}

	@Override
	public final void onPageScrolled(int i, float f, int j) {
	}

	@Override
	public final void onPageSelected(int i) {
		DebugLog.info("JobWantedCommunityActivity", "滑动：" + i);
		JobWantedCommunityActivity.showWeakNetworkToast(activity);
		// Pages 0, 1 and 2 are the friends, schoolfellows and professions tabs; any other index
		// only logs and calls the toast helper.
		switch (i) {
		case 0:
			activity.currentType = 0;
			activity.noDataText.setVisibility(View.GONE);
			JobWantedCommunityActivity.selectTabWithoutScroll(activity, activity.friendsButton);
			break;
		case 1:
			activity.currentType = 1;
			activity.noDataText.setVisibility(View.GONE);
			JobWantedCommunityActivity.selectTabWithoutScroll(activity, activity.schoolfellowButton);
			break;
		case 2:
			activity.currentType = 2;
			activity.noDataText.setVisibility(View.GONE);
			JobWantedCommunityActivity.selectTabWithoutScroll(activity, activity.professionsButton);
			break;
		}
	}
}

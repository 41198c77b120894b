/*
 * Connects the essay pager to the activity's two tabs. Selection is driven from the pager side on
 * each settled page change.
 */
package com.ixrator.cloudmentor;

import android.support.v4.view.ViewPager;

import com.ixrator.cloudmentor.util.DebugLog;

/**
 * Keeps the tabs in step with swipes; only page selection is handled.
 */
final class EssayPageChangeListener implements ViewPager.OnPageChangeListener {
	final CampusEssaysActivity activity;

	EssayPageChangeListener(CampusEssaysActivity a) {
		super();
		activity = a;
	}

	@Override
	public final void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public final void onPageSelected(int position) {
		DebugLog.info("CampusEssaysActivity", "\u6ed1\u52a8\uff1a" + position);
		// Page 0 selects the text tab and page 1 the voice tab; other positions leave the tabs
		// unchanged.
		switch (position) {
		case 0:
			// Both pages pass the same false flag. What it changes is decided inside selectTab.
			activity.selectTab(activity.textTab, false);
			break;
		case 1:
			activity.selectTab(activity.voiceTab, false);
			break;
		}
	}
}

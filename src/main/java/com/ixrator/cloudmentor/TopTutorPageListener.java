/*
 * Keeps the banner dots and the auto-advance index in step with whichever page becomes selected.
 */
package com.ixrator.cloudmentor;

import android.support.v4.view.ViewPager;

import com.ixrator.cloudmentor.util.DebugLog;

final class TopTutorPageListener implements ViewPager.OnPageChangeListener {
	
	final TopTutorActivity activity;

	TopTutorPageListener(TopTutorActivity activity) {
		this.activity = activity;
	}

	public final void onPageScrollStateChanged(int state) {
	}

	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public final void onPageSelected(int position) {
		DebugLog.info("TopTutorActivity", "position:" + position);
		activity.dotViews.get(position).setBackgroundResource(R.drawable.toptutor_dot_focused);
		// focusedDot is the dot lit last time; it is set back to normal here, and then position
		// becomes the new focusedDot.
		activity.dotViews.get(activity.focusedDot).setBackgroundResource(R.drawable.toptutor_dot_normal);
		activity.focusedDot = position;
		// Updating lastPosition makes auto-advance continue from the page the user moved to.
		activity.lastPosition = position;
	}

}

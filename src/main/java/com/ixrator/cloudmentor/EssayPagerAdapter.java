/*
 * Serves the activity's pages list to a ViewPager, adding and removing the stored view objects
 * themselves rather than building new ones.
 */
package com.ixrator.cloudmentor;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ixrator.cloudmentor.util.DebugLog;

final class EssayPagerAdapter extends PagerAdapter {
	final CampusEssaysActivity activity;

	EssayPagerAdapter(CampusEssaysActivity a) {
		super();
		activity = a;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) activity.pages.get(position));
	}

	@Override
	public final int getCount() {
		return activity.pages.size();
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		DebugLog.info("CampusEssaysActivity", "ViewPager.position:" + position);
		container.addView((View) activity.pages.get(position));
		// The view itself is returned as the page key, which is why isViewFromObject can compare
		// the two by identity.
		return activity.pages.get(position);
	}

	@Override
	public final boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
}

/*
 * Serves the activity's list of page views to a ViewPager, so the page count and each page are
 * read from activity.pages at call time. Each page view is its own key: instantiateItem attaches
 * the view and returns it, and isViewFromObject matches by identity.
 */
package com.ixrator.cloudmentor;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ixrator.cloudmentor.util.DebugLog;

final class DisabusePagerAdapter extends PagerAdapter {

	/** 信息解惑Activity对象. */
	final DisabuseActivity activity;

	/**
	 * 构造函数.
	 * 
	 * @param activity
	 *            信息解惑Activity
	 */
	private DisabusePagerAdapter(final DisabuseActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * 构造函数.
	 * 
	 * @param activity
	 *            信息解惑Activity
	 * @param unused
	 *            未使用
	 */
	DisabusePagerAdapter(final DisabuseActivity activity,
			final byte unused) {
		this(activity);
	}

	@Override
	public final void destroyItem(final ViewGroup container, final int position,
			final Object object) {
		// Removal goes by position, not by the passed object, so the pages list must keep its
		// order while the pager holds these views.
		container.removeView(activity.pages.get(position));
	}

	@Override
	public final int getCount() {
		return activity.pages.size();
	}

	@Override
	public final Object instantiateItem(final ViewGroup container, final int position) {
		DebugLog.info("DisabuseActivity", "ViewPager.position:" + position);
		container.addView(activity.pages.get(position));
		return activity.pages.get(position);
	}

	@Override
	public final boolean isViewFromObject(final View view, final Object object) {
		return view == object;
	}

}

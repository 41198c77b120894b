/*
 * Serves MyAnswerActivity's ViewPager pages directly from its pageViews list. Each page's view
 * doubles as its key, so isViewFromObject compares by identity and destroyItem removes the view at
 * that position. getCount follows the list size.
 */
package com.ixrator.cloudmentor;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ixrator.cloudmentor.util.DebugLog;

/**
 * 适配器
 */
final class MyAnswerPagerAdapter extends PagerAdapter
{
	MyAnswerPagerAdapter(MyAnswerActivity activity) {
		this.activity = activity;
	}

	public final void destroyItem(ViewGroup container, int position,
			Object object) {
		container.removeView(this.activity.pageViews.get(position));
	}

	public final int getCount() {
		return this.activity.pageViews.size();
	}

	public final Object instantiateItem(ViewGroup container, int position) {
		DebugLog
				.info("MyAnswerActivity", "ViewPager.position:" + position);

		container.addView(this.activity.pageViews.get(position));

		return this.activity.pageViews.get(position);
	}

	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	final MyAnswerActivity activity;
}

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
	/**
	 * Keeps only the activity; its pageViews list supplies every page.
	 */
	private MyAnswerPagerAdapter(MyAnswerActivity paramMyAnswerActivity) {
		this.activity = paramMyAnswerActivity;
	}

	/**
	 * The byte argument is ignored.
	 */
	MyAnswerPagerAdapter(MyAnswerActivity paramMyAnswerActivity, byte b) {
		this(paramMyAnswerActivity);
	}

	public final void destroyItem(ViewGroup paramViewGroup, int paramInt,
			Object paramObject) {
		// Removes by position, so pageViews must not be reordered while the pager is attached.
		paramViewGroup.removeView((View) this.activity.pageViews.get(paramInt));
	}

	public final int getCount() {
		return this.activity.pageViews.size();
	}

	public final Object instantiateItem(ViewGroup paramViewGroup, int paramInt) {
		DebugLog
				.info("MyAnswerActivity", "ViewPager.position:" + paramInt);

		paramViewGroup.addView((View) this.activity.pageViews.get(paramInt));

		// Returns the page view itself as the key, which is what isViewFromObject compares by
		// identity.
		return (View) this.activity.pageViews.get(paramInt);
	}

	public final boolean isViewFromObject(View paramView, Object paramObject) {
		return paramView == paramObject;
	}
	final MyAnswerActivity activity;
}

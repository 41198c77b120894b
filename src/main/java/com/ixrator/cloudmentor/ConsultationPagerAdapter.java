package com.ixrator.cloudmentor;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ixrator.cloudmentor.util.DebugLog;

/**
 * Pager adapter for the consultation tabs. Each page is the view stored at the same index in
 * pageViews.
 */
final class ConsultationPagerAdapter extends PagerAdapter
{
	private ConsultationPagerAdapter(MyConsultationActivity paramMyConsultationActivity) {
		this.activity = paramMyConsultationActivity;
	}

	/**
	 * The byte argument is ignored.
	 */
	ConsultationPagerAdapter(MyConsultationActivity paramMyConsultationActivity, byte b) {
		this(paramMyConsultationActivity);
	}

	public final void destroyItem(ViewGroup paramViewGroup, int paramInt,
			Object paramObject) {
		// Removes by position, so pageViews must keep its order while the pager is attached.
		paramViewGroup.removeView((View) this.activity.pageViews.get(paramInt));
	}

	public final int getCount() {
		return this.activity.pageViews.size();
	}

	public final Object instantiateItem(ViewGroup paramViewGroup, int paramInt) {
		DebugLog
				.info("MyConsultationActivity", "ViewPager.position:" + paramInt);

		paramViewGroup.addView((View) this.activity.pageViews.get(paramInt));

		// The view itself is returned as the key, and isViewFromObject matches it by identity.
		return (View) this.activity.pageViews.get(paramInt);
	}

	public final boolean isViewFromObject(View paramView, Object paramObject) {
		return paramView == paramObject;
	}
	final MyConsultationActivity activity;
}

/*
 * Serves the consultation screen's pages straight from the activity's pageViews list.
 * instantiateItem adds the view at a position and returns that same view as the page key, which is
 * why isViewFromObject can compare by identity. destroyItem removes the view again by position.
 */
package com.ixrator.cloudmentor;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ixrator.cloudmentor.util.DebugLog;

final class ConsultationPagerAdapter extends PagerAdapter
{
	ConsultationPagerAdapter(MyConsultationActivity activity) {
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
				.info("MyConsultationActivity", "ViewPager.position:" + position);

		container.addView(this.activity.pageViews.get(position));

		return this.activity.pageViews.get(position);
	}

	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	final MyConsultationActivity activity;
}

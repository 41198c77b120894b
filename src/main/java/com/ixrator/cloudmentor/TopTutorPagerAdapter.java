/*
 * Pager adapter over the prebuilt bannerViews: it adds a position's view to the container, removes
 * it on destroy, and uses the view itself as the page key.
 */
package com.ixrator.cloudmentor;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class TopTutorPagerAdapter extends PagerAdapter {
	
	final TopTutorActivity activity;

	TopTutorPagerAdapter(TopTutorActivity activity) {
		this.activity = activity;
	}

	public final void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	public final int getCount() {
		// The page count comes from imageIds, so bannerViews must have at least that many entries.
		return this.activity.imageIds.length;
	}

	public final Object instantiateItem(ViewGroup container, int position) {
		container.addView(this.activity.bannerViews.get(position));

		return this.activity.bannerViews.get(position);
	}

	public final boolean isViewFromObject(View view, Object object) {
		// A simple identity check works because instantiateItem returns the added view itself as
		// the key.
		return view == object;
	}

}

/*
 * Supplies the tab lists to the ViewPager by adding and removing the activity's existing views
 * rather than building new ones. The same view instances, with their adapters, are attached again
 * each time a page comes back.
 */
package com.ixrator.cloudmentor;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ixrator.cloudmentor.util.DebugLog;

/**
 * Shows one page per view in listViews. The page key is the view itself, so isViewFromObject only
 * compares identity.
 */
final class CommunityTypePagerAdapter extends PagerAdapter {
    final JobWantedCommunityTypeActivity activity;

    CommunityTypePagerAdapter(JobWantedCommunityTypeActivity communityTypeActivity) {
        activity = communityTypeActivity;
    }

    @Override
    public final int getCount() {
        // The page count follows the size of listViews at the moment the pager asks.
        return activity.listViews.size();
    }

    @Override
    public final boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        DebugLog.info("JobWantedCommunityTypeActivity", "ViewPager.position:" + position);
        // A view can be added only while it has no parent. destroyItem removing it first keeps
        // that true when a page is rebuilt.
        container.addView((View) activity.listViews.get(position));
        // Returning the view itself as the key is what makes the identity check in
        // isViewFromObject hold.
        return activity.listViews.get(position);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Views are removed by position, so listViews must keep its order while pages exist.
        container.removeView((View) activity.listViews.get(position));
    }
}

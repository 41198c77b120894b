/*
 * Serves the activity's prebuilt list views to the pager instead of creating pages. Each view is
 * added to the container when its position is instantiated and removed when destroyed, so the same
 * views are reused across swipes.
 */
package com.ixrator.cloudmentor;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ixrator.cloudmentor.util.DebugLog;

final class CommunityPagerAdapter extends PagerAdapter
{
    final JobWantedCommunityActivity activity;

    CommunityPagerAdapter(JobWantedCommunityActivity jobwantedcommunityactivity)
    {
        super();
        activity = jobwantedcommunityactivity;
    }

    @Override
    public final void destroyItem(ViewGroup viewgroup, int i, Object obj)
    {
        viewgroup.removeView((View)activity.listViews.get(i));
    }

    @Override
    public final int getCount()
    {
        return activity.listViews.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup viewgroup, int i)
    {
        DebugLog.info("JobWantedCommunityActivity", "ViewPager.position:" + i);
        viewgroup.addView((View)activity.listViews.get(i));
        return (View)activity.listViews.get(i);
    }

    /**
     * instantiateItem returns the view itself as the page key, so an identity check is the whole
     * test.
     */
    @Override
    public final boolean isViewFromObject(View view, Object obj)
    {
        return view == obj;
    }
}

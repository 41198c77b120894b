/*
 * Starts a page load for the schoolfellow tab when its list is pulled up from the end. Pulling
 * down does nothing.
 */
package com.ixrator.cloudmentor;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Only onPullUpToRefresh() starts a load. It fetches the next type 1 page using the activity's current myType.
 */
final class CommunityTypeSchoolfellowRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final JobWantedCommunityTypeActivity activity;

    CommunityTypeSchoolfellowRefreshListener(JobWantedCommunityTypeActivity communityTypeActivity) {
        activity = communityTypeActivity;
    }

    @Override
    public final void onPullDownToRefresh() {
    }

    @Override
    public final void onPullUpToRefresh() {
        // A new task is built for every pull because an AsyncTask runs once. myType is read now,
        // so a change to it applies from the next page on.
        new CommunityTypePageTask(activity, 1, activity.myType).execute();
    }
}

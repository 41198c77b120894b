/*
 * Starts a page load for the friends tab when its list is pulled up from the end. Pulling down
 * does nothing.
 */
package com.ixrator.cloudmentor;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Only onPullUpToRefresh() starts a load. It fetches the next type 0 page using the activity's current myType.
 */
final class CommunityTypeFriendsRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final JobWantedCommunityTypeActivity activity;

    CommunityTypeFriendsRefreshListener(JobWantedCommunityTypeActivity communityTypeActivity) {
        activity = communityTypeActivity;
    }

    @Override
    public final void onPullDownToRefresh() {
    }

    @Override
    public final void onPullUpToRefresh() {
        // A new task is built for every pull because an AsyncTask can run only once. myType is
        // read at pull time, so a change to it applies from the next page onward.
        new CommunityTypePageTask(activity, 0, activity.myType).execute();
    }
}

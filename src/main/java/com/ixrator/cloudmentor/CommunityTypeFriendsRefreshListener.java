package com.ixrator.cloudmentor;

import com.handmark.pulltorefresh.library.h;

/**
 * Only b() starts a load. It fetches the next type 0 page using the activity's current myType.
 */
final class CommunityTypeFriendsRefreshListener implements h {
    final JobWantedCommunityTypeActivity activity;

    CommunityTypeFriendsRefreshListener(JobWantedCommunityTypeActivity communityTypeActivity) {
        activity = communityTypeActivity;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
        new CommunityTypePageTask(activity, 0, activity.myType).execute();
    }
}

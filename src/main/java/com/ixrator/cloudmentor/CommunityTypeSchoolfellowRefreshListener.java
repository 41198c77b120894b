package com.ixrator.cloudmentor;

import com.handmark.pulltorefresh.library.h;

/**
 * Only b() starts a load. It fetches the next type 1 page using the activity's current myType.
 */
final class CommunityTypeSchoolfellowRefreshListener implements h {
    final JobWantedCommunityTypeActivity activity;

    CommunityTypeSchoolfellowRefreshListener(JobWantedCommunityTypeActivity communityTypeActivity) {
        activity = communityTypeActivity;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
        new CommunityTypePageTask(activity, 1, activity.myType).execute();
    }
}

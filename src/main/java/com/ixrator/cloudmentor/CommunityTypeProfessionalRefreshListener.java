package com.ixrator.cloudmentor;

import com.handmark.pulltorefresh.library.h;

/**
 * Only b() starts a load. It fetches the next type 2 page using the activity's current myType.
 */
final class CommunityTypeProfessionalRefreshListener implements h {
    final JobWantedCommunityTypeActivity activity;

    CommunityTypeProfessionalRefreshListener(JobWantedCommunityTypeActivity communityTypeActivity) {
        activity = communityTypeActivity;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
        new CommunityTypePageTask(activity, 2, activity.myType).execute();
    }
}

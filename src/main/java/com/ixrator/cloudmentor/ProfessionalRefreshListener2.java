package com.ixrator.cloudmentor;

import com.handmark.pulltorefresh.library.h;

/**
 * Only b() starts a load. It fetches the next type 2 page using the activity's current myType.
 */
final class ProfessionalRefreshListener2 implements h {
    final JobWantedCommunityTypeActivity activity;

    ProfessionalRefreshListener2(JobWantedCommunityTypeActivity communityTypeActivity) {
        activity = communityTypeActivity;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
        new CommunityPageTask(activity, 2, activity.myType).execute(new Void[0]);
    }
}

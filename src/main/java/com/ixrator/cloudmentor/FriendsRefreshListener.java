package com.ixrator.cloudmentor;

import com.handmark.pulltorefresh.library.h;

final class FriendsRefreshListener implements h {
    final JobWantedCommunityActivity activity;

	FriendsRefreshListener(JobWantedCommunityActivity jobwantedcommunityactivity) {
		activity = jobwantedcommunityactivity;
	}

	@Override
	public final void a() {
		activity.resetPaging();
	}

	@Override
	public final void b() {
		activity.resetPaging();
		(new ShareListLoader(activity, 0)).execute(new Void[0]);
	}
}

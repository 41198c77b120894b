package com.ixrator.cloudmentor;

import com.handmark.pulltorefresh.library.h;

final class FriendsRefreshListener implements h {
    final JobWantedCommunityActivity activity;

	FriendsRefreshListener(JobWantedCommunityActivity jobwantedcommunityactivity) {
		activity = jobwantedcommunityactivity;
	}

	@Override
	public final void a() {
		JobWantedCommunityActivity.showNetworkRetryToast(activity);
	}

	@Override
	public final void b() {
		JobWantedCommunityActivity.showNetworkRetryToast(activity);
		new ShareListLoader(activity, 0).execute();
	}
}

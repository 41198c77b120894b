package com.ixrator.cloudmentor;

import com.handmark.pulltorefresh.library.h;

final class SchoolfellowRefreshListener implements h {
    final JobWantedCommunityActivity activity;

	SchoolfellowRefreshListener(JobWantedCommunityActivity jobwantedcommunityactivity) {
		activity = jobwantedcommunityactivity;
	}

	@Override
	public final void a() {
	}

	@Override
	public final void b() {
		JobWantedCommunityActivity.showNetworkRetryToast(activity);
		new ShareListLoader(activity, 1).execute();
	}
}

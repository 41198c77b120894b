package com.ixrator.cloudmentor;

import com.handmark.pulltorefresh.library.h;

final class ProfessionalRefreshListener implements h {
    final JobWantedCommunityActivity activity;

	ProfessionalRefreshListener(JobWantedCommunityActivity jobwantedcommunityactivity) {
		activity = jobwantedcommunityactivity;
	}

	@Override
	public final void a() {
	}

	@Override
	public final void b() {
		JobWantedCommunityActivity.showNetworkRetryToast(activity);
		new ShareListLoader(activity, 2).execute();
	}
}

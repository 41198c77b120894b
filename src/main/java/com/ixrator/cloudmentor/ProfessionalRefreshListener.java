/*
 * Handles pulls on the professions tab. Pulling down does nothing, while pulling up calls the
 * network toast helper and starts a new ShareListLoader of type 2 for the next professions page.
 */
package com.ixrator.cloudmentor;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class ProfessionalRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final JobWantedCommunityActivity activity;

	ProfessionalRefreshListener(JobWantedCommunityActivity jobwantedcommunityactivity) {
		activity = jobwantedcommunityactivity;
	}

	@Override
	public final void onPullDownToRefresh() {
	}

	@Override
	public final void onPullUpToRefresh() {
		JobWantedCommunityActivity.showNetworkRetryToast(activity);
		new ShareListLoader(activity, 2).execute();
	}
}

/*
 * Drives the friends tab's pull gestures. Pulling down only calls the activity's network toast
 * helper, while pulling up also starts a new ShareListLoader of type 0 to fetch the next friends
 * page.
 */
package com.ixrator.cloudmentor;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class FriendsRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final JobWantedCommunityActivity activity;

	FriendsRefreshListener(JobWantedCommunityActivity jobwantedcommunityactivity) {
		activity = jobwantedcommunityactivity;
	}

	@Override
	public final void onPullDownToRefresh() {
		JobWantedCommunityActivity.showNetworkRetryToast(activity);
	}

	@Override
	public final void onPullUpToRefresh() {
		JobWantedCommunityActivity.showNetworkRetryToast(activity);
		new ShareListLoader(activity, 0).execute();
	}
}

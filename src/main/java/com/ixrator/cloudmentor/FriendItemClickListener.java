/*
 * Opens a tapped row of the friends tab by handing the friends article list, the tapped index and
 * the friends extras to the activity's shared openItem routine.
 */
package com.ixrator.cloudmentor;

import android.view.View;
import android.widget.AdapterView;

final class FriendItemClickListener implements
		AdapterView.OnItemClickListener {
    final JobWantedCommunityActivity activity;

	FriendItemClickListener(JobWantedCommunityActivity jobwantedcommunityactivity) {
		activity = jobwantedcommunityactivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int i,
			long l) {
		JobWantedCommunityActivity.openItem(activity, activity.friendsList, i,
				activity.friendsExtras);
	}
}

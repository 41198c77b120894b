/*
 * Opens the tapped entry of the friends tab by handing the friends list, the tapped position and
 * the friends extras to the activity's shared static openItem helper.
 */
package com.ixrator.cloudmentor;

import android.view.View;
import android.widget.AdapterView;

final class CommunityTypeFriendsItemClickListener implements
		AdapterView.OnItemClickListener {
    final JobWantedCommunityTypeActivity activity;

	CommunityTypeFriendsItemClickListener(JobWantedCommunityTypeActivity jobwantedcommunitytypeactivity) {
		activity = jobwantedcommunitytypeactivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int i,
			long l) {
		JobWantedCommunityTypeActivity.openItem(activity, activity.friendsItems, i,
				activity.friendsExtras);
	}
}

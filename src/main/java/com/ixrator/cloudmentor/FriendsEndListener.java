/*
 * Installed by ShareListLoader once the friends tab has loaded its last page; each time the list
 * end is reached, it shows a short "reached the bottom!" toast.
 */
package com.ixrator.cloudmentor;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class FriendsEndListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final ShareListLoader task;

	FriendsEndListener(ShareListLoader sharelistloader) {
		task = sharelistloader;
	}

	@Override
	public final void onLastItemVisible() {
		Toast.makeText(task.activity, "已到达底部!", Toast.LENGTH_SHORT)
				.show();
	}
}

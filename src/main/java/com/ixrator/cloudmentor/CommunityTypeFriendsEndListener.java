/*
 * Shows a toast when the user scrolls to the last item of a tab that has no more pages. The page
 * task is kept only to reach the activity as the toast's context.
 */
package com.ixrator.cloudmentor;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Set once the friends tab reaches its last page; it tells the user the bottom was reached.
 */
final class CommunityTypeFriendsEndListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final CommunityTypePageTask task;

    CommunityTypeFriendsEndListener(CommunityTypePageTask communityPageTask) {
        task = communityPageTask;
    }

    @Override
    public final void onLastItemVisible() {
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(task.activity, "已到达底部!", 0).show();
    }
}

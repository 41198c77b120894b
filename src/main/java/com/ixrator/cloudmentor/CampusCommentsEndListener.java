/*
 * Scroll callback for the campus comment list. When the last row becomes visible it shows a toast
 * on the activity, reached through the loader that created it.
 */
package com.ixrator.cloudmentor;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Shows a short toast on the loader's activity. CampusCommentListLoader registers it once the last page
 * has loaded.
 */
final class CampusCommentsEndListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final CampusCommentListLoader task;
    
    CampusCommentsEndListener(CampusCommentListLoader task) {
        this.task = task;
    }

    @Override
    public final void onLastItemVisible() {
        Toast.makeText(task.activity, "已到达底部!", Toast.LENGTH_SHORT).show();
    }
}

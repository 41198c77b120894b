/*
 * Pull-to-refresh callbacks for the campus comment list. Both directions start a fresh loader
 * bound to the same activity.
 */
package com.ixrator.cloudmentor;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Each callback starts a new CampusCommentListLoader, which raises pageCount by one before fetching.
 */
final class CampusCommentsRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final CampusDetailsActivity activity;
    
    CampusCommentsRefreshListener(CampusDetailsActivity activity) {
        this.activity = activity;
    }

    // Both refresh callbacks load the next page of comments.
    @Override
    public final void onPullDownToRefresh() {
        // A new task is created for each pull because an AsyncTask instance can execute only once.
        new CampusCommentListLoader(this.activity).execute();
    }

    @Override
    public final void onPullUpToRefresh() {
        new CampusCommentListLoader(this.activity).execute();
    }
}

package com.ixrator.cloudmentor;

import com.handmark.pulltorefresh.library.h;

/**
 * Each callback starts a new CampusCommentListLoader, which raises pageCount by one before fetching.
 */
final class CampusCommentsRefreshListener implements h {
    final CampusDetailsActivity activity;
    
    CampusCommentsRefreshListener(CampusDetailsActivity activity) {
        this.activity = activity;
    }

    // Both refresh callbacks load the next page of comments.
    @Override
    public final void a() {
        new CampusCommentListLoader(this.activity).execute();
    }

    @Override
    public final void b() {
        new CampusCommentListLoader(this.activity).execute();
    }
}

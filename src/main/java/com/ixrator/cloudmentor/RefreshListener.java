package com.ixrator.cloudmentor;

import com.handmark.pulltorefresh.library.h;

/**
 * Each callback starts a new CommentListLoader, which raises pageCount by one before fetching.
 */
final class RefreshListener implements h {
    final CampusDetailsActivity activity;
    
    RefreshListener(CampusDetailsActivity activity) {
        this.activity = activity;
    }

    // Both refresh callbacks load the next page of comments.
    @Override
    public final void a() {
        new CommentListLoader(this.activity, (byte)0).execute();
    }

    @Override
    public final void b() {
        new CommentListLoader(this.activity, (byte)0).execute();
    }
}

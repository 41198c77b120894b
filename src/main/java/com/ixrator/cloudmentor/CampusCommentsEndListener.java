package com.ixrator.cloudmentor;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.e;

/**
 * Shows a short toast on the loader's activity. CampusCommentListLoader registers it once the last page
 * has loaded.
 */
final class CampusCommentsEndListener implements e {
    final CampusCommentListLoader task;
    
    CampusCommentsEndListener(CampusCommentListLoader task) {
        this.task = task;
    }

    @Override
    public final void a() {
        Toast.makeText(task.activity, "已到达底部!", Toast.LENGTH_SHORT).show();
    }
}

package com.ixrator.cloudmentor;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.e;

/**
 * Shows a short toast on the loader's activity. CommentListLoader registers it once the last page
 * has loaded.
 */
final class EndOfListListener implements e {
    final CommentListLoader task;
    
    EndOfListListener(CommentListLoader task) {
        this.task = task;
    }

    @Override
    public final void a() {
        Toast.makeText(task.activity, "已到达底部!", Toast.LENGTH_SHORT).show();
    }
}

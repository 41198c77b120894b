/*
 * Scroll callback for the class comment list. It reaches the activity through the CommentListTask
 * that registered it.
 */
package com.ixrator.cloudmentor;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Attached once the last comment page has loaded; it only shows a toast saying the bottom has been
 * reached.
 */
final class ClassCommentsEndListener
  implements PullToRefreshBase.OnLastItemVisibleListener
{
  final CommentListTask task;

  ClassCommentsEndListener(CommentListTask paramCommentListTask)
  {
    this.task = paramCommentListTask;
  }

  public final void onLastItemVisible()
  {
    // 0 is Toast.LENGTH_SHORT.
    Toast.makeText(this.task.activity, "已到达底部!", 0).show();
  }
}

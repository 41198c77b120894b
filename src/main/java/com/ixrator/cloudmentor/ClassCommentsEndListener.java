package com.ixrator.cloudmentor;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.e;

/**
 * Attached once the last comment page has loaded; it only shows a toast saying the bottom has been
 * reached.
 */
final class ClassCommentsEndListener
  implements e
{
  final CommentListTask task;

  ClassCommentsEndListener(CommentListTask paramCommentListTask)
  {
    this.task = paramCommentListTask;
  }

  public final void a()
  {
    Toast.makeText(this.task.activity, "已到达底部!", 0).show();
  }
}

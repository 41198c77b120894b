package com.ixrator.cloudmentor;

import com.handmark.pulltorefresh.library.h;

/**
 * Both pull callbacks start a new CommentListTask, which fetches the next page and appends it.
 */
final class CommentRefreshListener
  implements h
{
  final ClassDetailsActivity activity;

  CommentRefreshListener(ClassDetailsActivity activity)
  {
    this.activity = activity;
  }

  public final void a()
  {
    new CommentListTask(this.activity).execute();
  }

  public final void b()
  {
    new CommentListTask(this.activity).execute();
  }
}

/*
 * Starts a fresh CommentListTask for either pull direction, so pulling down or up both fetch the
 * next comment page; neither resets pageNum or the list.
 */
package com.ixrator.cloudmentor;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class CommentRefreshListener
  implements PullToRefreshBase.OnRefreshListener2
{
  final ClassDetailsActivity activity;

  CommentRefreshListener(ClassDetailsActivity activity)
  {
    this.activity = activity;
  }

  public final void onPullDownToRefresh()
  {
    new CommentListTask(this.activity).execute();
  }

  public final void onPullUpToRefresh()
  {
    new CommentListTask(this.activity).execute();
  }
}

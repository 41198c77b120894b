package com.ixrator.cloudmentor;

import android.view.View;

import com.ixrator.cloudmentor.util.DebugLog;

final class CommentDeleteListener2
  implements View.OnClickListener
{
  final ClassCommentAdapter adapter;
  private final String pid;
  private final int position;

  CommentDeleteListener2(ClassCommentAdapter paramCommentAdapter2, String paramString, int paramInt)
  {
    this.adapter = paramCommentAdapter2;
    this.pid = paramString;
    this.position = paramInt;
  }

  /**
   * Shows the confirm dialog and stores the pid and row position. The handler later removes the
   * comment at pageIndex, so this position must still match the list when the delete completes.
   */
  public final void onClick(View paramView)
  {
    adapter.activity.showConfirmAlertDialog();
    ClassDetailsActivity localActivity = adapter.activity;
    int flag = adapter.activity.loadedFlag;
    localActivity.setDeletePid(this.pid);
    DebugLog.info("ClassDetailsActivity", "position:" + this.position + ",pid:" + this.pid);
    adapter.activity.pageIndex = this.position;
  }
}

/*
 * Click listener for a class comment's delete button. It asks the user to confirm and records on
 * the activity which comment is to be deleted.
 */
package com.ixrator.cloudmentor;

import android.view.View;

import com.ixrator.cloudmentor.util.DebugLog;

final class ClassCommentDeleteListener
  implements View.OnClickListener
{
  /**
   * The adapter is kept only to reach its activity, where the pid and the position are stored.
   */
  final ClassCommentAdapter adapter;
  private final String pid;
  /**
   * Captured when the row was bound. It is a list index, not an id.
   */
  private final int position;

  ClassCommentDeleteListener(ClassCommentAdapter adapter, String pid, int position)
  {
    this.adapter = adapter;
    this.pid = pid;
    this.position = position;
  }

  /**
   * Shows the confirm dialog and stores the pid and row position. The handler later removes the
   * comment at deletePosition, so this position must still match the list when the delete
   * completes.
   */
  public final void onClick(View view)
  {
    adapter.activity.showConfirmAlertDialog();
    adapter.activity.setDeletePid(this.pid);
    DebugLog.info("ClassDetailsActivity", "position:" + this.position + ",pid:" + this.pid);
    adapter.activity.deletePosition = this.position;
  }
}

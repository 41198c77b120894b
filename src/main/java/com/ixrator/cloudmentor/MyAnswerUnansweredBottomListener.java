/*
 * Shows a short end-of-list toast once the list's last row is visible; no request or task is
 * started.
 */
package com.ixrator.cloudmentor;

import android.widget.Toast;

/**
 * 滑动到底部时的提示监听类
 *
 */
final class MyAnswerUnansweredBottomListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener {

	/**
	 * Kept only for its activity, the toast context; that activity must still be valid when the
	 * last row appears.
	 */
	final RecordLoadTask task;

	MyAnswerUnansweredBottomListener(RecordLoadTask recordLoadTask) {
		task = recordLoadTask;
	}

	/**
	 * onLastItemVisible() shows the end-of-list toast. The task is only used to reach its activity.
	 */
	@Override
	public final void onLastItemVisible() {
		Toast.makeText(task.activity, "已到达底部!", Toast.LENGTH_SHORT).show();
	}
}

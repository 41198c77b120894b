/*
 * Shows a short end-of-list toast when the list's last row becomes visible; it does not load any
 * more rows.
 */
package com.ixrator.cloudmentor;

import android.widget.Toast;

/**
 * 滑动到底部时的提示监听类
 *
 */
final class MyAnswerAnsweredBottomListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener {

	/**
	 * Used only for its activity, which serves as the toast context and must still be alive when
	 * the toast is shown.
	 */
	final RecordLoadTask task;

	MyAnswerAnsweredBottomListener(RecordLoadTask recordLoadTask) {
		task = recordLoadTask;
	}

	/**
	 * onLastItemVisible() shows the end-of-list toast, using the task only for its activity.
	 */
	@Override
	public final void onLastItemVisible() {
		Toast.makeText(task.activity, "已到达底部!", Toast.LENGTH_SHORT).show();
	}
}

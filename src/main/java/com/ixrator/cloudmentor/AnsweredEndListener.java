/*
 * Toasts that the bottom is reached when the answered list's last item shows; ConsultationLoadTask
 * installs it after the final answered page loads.
 */
package com.ixrator.cloudmentor;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 已解答列表到达底部监听器
 */
final class AnsweredEndListener implements
		PullToRefreshBase.OnLastItemVisibleListener {
	AnsweredEndListener(ConsultationLoadTask task) {
		this.task = task;
	}

	public void onLastItemVisible() {
		Toast.makeText(this.task.activity, "已到达底部!", Toast.LENGTH_SHORT).show();
	}
	final ConsultationLoadTask task;
}

package com.ixrator.cloudmentor;

import android.widget.Toast;

/**
 * 滑动到底部时的提示监听类
 *
 */
final class MyAnswerUnansweredBottomListener implements com.handmark.pulltorefresh.library.e {

	final RecordLoadTask task;

	MyAnswerUnansweredBottomListener(RecordLoadTask recordLoadTask) {
		task = recordLoadTask;
	}

	/**
	 * a() shows the end-of-list toast. The task is only used to reach its activity.
	 */
	@Override
	public final void a() {
		Toast.makeText(task.activity, "已到达底部!", Toast.LENGTH_SHORT).show();
	}
}

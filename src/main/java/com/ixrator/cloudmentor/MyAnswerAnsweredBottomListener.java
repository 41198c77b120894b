package com.ixrator.cloudmentor;

import android.widget.Toast;

/**
 * 滑动到底部时的提示监听类
 *
 */
final class MyAnswerAnsweredBottomListener implements com.handmark.pulltorefresh.library.e {

	final RecordLoadTask task;

	MyAnswerAnsweredBottomListener(RecordLoadTask recordLoadTask) {
		task = recordLoadTask;
	}

	/**
	 * a() shows the end-of-list toast, using the task only for its activity.
	 */
	@Override
	public final void a() {
		Toast.makeText(task.activity, "已到达底部!", Toast.LENGTH_SHORT).show();
	}
}

/*
 * Starts a fresh ConsultationLoadTask on each pull-up gesture, as one AsyncTask instance may run
 * only once.
 */
package com.ixrator.cloudmentor;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 未解答列表刷新监听器
 */
final class MyConsultationUnansweredRefreshListener implements
		PullToRefreshBase.OnRefreshListener2 {
	MyConsultationUnansweredRefreshListener(MyConsultationActivity activity) {
		this.activity = activity;
	}

	/**
	 * Pull-down is empty, so the list is only ever extended from the bottom.
	 */
	public void onPullDownToRefresh() {
	}

	/**
	 * Loads the next page of unanswered records, partition 0.
	 */
	public void onPullUpToRefresh() {
		new ConsultationLoadTask(this.activity, 0).execute();
	}
	final MyConsultationActivity activity;
}

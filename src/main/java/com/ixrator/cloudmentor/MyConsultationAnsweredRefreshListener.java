/*
 * Creates a new ConsultationLoadTask on every pull-up gesture, because an AsyncTask cannot be
 * executed a second time.
 */
package com.ixrator.cloudmentor;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 已解答列表刷新监听器
 */
final class MyConsultationAnsweredRefreshListener implements
		PullToRefreshBase.OnRefreshListener2 {
	MyConsultationAnsweredRefreshListener(MyConsultationActivity activity) {
		this.activity = activity;
	}

	/**
	 * Pull-down does nothing; records are only appended through pull-up.
	 */
	public void onPullDownToRefresh() {
	}

	/**
	 * Loads the next page of answered records, partition 1.
	 */
	public void onPullUpToRefresh() {
		new ConsultationLoadTask(this.activity, 1).execute();
	}
	final MyConsultationActivity activity;
}

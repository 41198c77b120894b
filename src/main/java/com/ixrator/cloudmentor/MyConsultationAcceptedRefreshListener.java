/*
 * Starts a fresh ConsultationLoadTask for each pull-up gesture, since an AsyncTask instance can
 * run only once.
 */
package com.ixrator.cloudmentor;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 已接受列表刷新监听器
 */
final class MyConsultationAcceptedRefreshListener implements
		PullToRefreshBase.OnRefreshListener2 {
	MyConsultationAcceptedRefreshListener(MyConsultationActivity activity) {
		this.activity = activity;
	}

	/**
	 * Pull-down is empty, so this list is never reloaded from the top, only extended.
	 */
	public void onPullDownToRefresh() {
	}

	/**
	 * Loads the next page of accepted records, partition 2.
	 */
	public void onPullUpToRefresh() {
		new ConsultationLoadTask(this.activity, 2).execute();
	}
	final MyConsultationActivity activity;
}

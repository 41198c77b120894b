/*
 * Builds a new RecordLoadTask for each pull-up gesture, since one AsyncTask instance cannot be
 * executed twice.
 */
package com.ixrator.cloudmentor;

final class MyAnswerUnansweredRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2 {

	final MyAnswerActivity activity;

	MyAnswerUnansweredRefreshListener(MyAnswerActivity myAnswerActivity) {
		activity = myAnswerActivity;
	}

	/**
	 * Pull-down is empty, so the list is only ever extended from its bottom.
	 */
	@Override
	public final void onPullDownToRefresh() {

	}

	/**
	 * onPullUpToRefresh() loads the next page of list type 0, the unanswered list.
	 */
	@Override
	public final void onPullUpToRefresh() {
		new RecordLoadTask(activity, 0).execute();
	}
}

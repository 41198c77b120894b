package com.ixrator.cloudmentor;

/**
 * pull to refresh
 * 
 */
final class AnswerRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2 {

	final MyAnswerActivity activity;

	AnswerRefreshListener(MyAnswerActivity myAnswerActivity) {
		activity = myAnswerActivity;
	}

	@Override
	public final void onPullDownToRefresh() {

	}

	/**
	 * onPullUpToRefresh() loads the next page of list type 1, the answers list. onPullDownToRefresh() does nothing.
	 */
	@Override
	public final void onPullUpToRefresh() {
		new RecordLoadTask(activity, 1).execute();
	}
}

/*
 * Starts a fresh RecordLoadTask on every pull-up gesture, because an AsyncTask instance can be
 * executed only once.
 */
package com.ixrator.cloudmentor;

/**
*
* pull to refresh
*/
final class MyAnswerAcceptedRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2 {

	final MyAnswerActivity activity;

	MyAnswerAcceptedRefreshListener(MyAnswerActivity myAnswerActivity) {
		activity = myAnswerActivity;
	}

	/**
	 * Pull-down does nothing, so this list can only grow from the bottom and is never reloaded
	 * from the top.
	 */
	@Override
	public final void onPullDownToRefresh() {

	}

	/**
	 * onPullUpToRefresh() loads the next page of list type 2, the accepted list. onPullDownToRefresh() is empty.
	 */
	@Override
	public final void onPullUpToRefresh() {
		new RecordLoadTask(activity, 2).execute();
	}
}

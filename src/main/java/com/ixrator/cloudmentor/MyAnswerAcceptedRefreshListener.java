package com.ixrator.cloudmentor;

/**
*
* pull to refresh
*/
final class MyAnswerAcceptedRefreshListener implements com.handmark.pulltorefresh.library.h {

	final MyAnswerActivity activity;

	MyAnswerAcceptedRefreshListener(MyAnswerActivity myAnswerActivity) {
		activity = myAnswerActivity;
	}

	@Override
	public final void a() {

	}

	/**
	 * b() loads the next page of list type 2, the accepted list. a() is empty.
	 */
	@Override
	public final void b() {
		new RecordLoadTask(activity, 2).execute();
	}
}

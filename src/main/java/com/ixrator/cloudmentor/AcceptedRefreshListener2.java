package com.ixrator.cloudmentor;

/**
*
* pull to refresh
*/
final class AcceptedRefreshListener2 implements com.handmark.pulltorefresh.library.h {

	final MyAnswerActivity activity;

	AcceptedRefreshListener2(MyAnswerActivity myAnswerActivity) {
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

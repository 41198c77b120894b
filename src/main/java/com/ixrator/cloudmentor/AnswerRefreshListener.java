package com.ixrator.cloudmentor;

/**
 * pull to refresh
 * 
 */
final class AnswerRefreshListener implements com.handmark.pulltorefresh.library.h {

	final MyAnswerActivity activity;

	AnswerRefreshListener(MyAnswerActivity myAnswerActivity) {
		activity = myAnswerActivity;
	}

	@Override
	public final void a() {

	}

	/**
	 * b() loads the next page of list type 1, the answers list. a() does nothing.
	 */
	@Override
	public final void b() {
		new RecordLoadTask(activity, 1).execute();
	}
}

package com.ixrator.cloudmentor;

final class MyAnswerUnansweredRefreshListener implements com.handmark.pulltorefresh.library.h {

	final MyAnswerActivity activity;

	MyAnswerUnansweredRefreshListener(MyAnswerActivity myAnswerActivity) {
		activity = myAnswerActivity;
	}

	@Override
	public final void a() {

	}

	/**
	 * b() loads the next page of list type 0, the unanswered list.
	 */
	@Override
	public final void b() {
		new RecordLoadTask(activity, 0).execute();
	}
}

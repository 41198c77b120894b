package com.ixrator.cloudmentor;

final class UnansweredRefreshListener2 implements com.handmark.pulltorefresh.library.h {

	final MyAnswerActivity activity;

	UnansweredRefreshListener2(MyAnswerActivity myAnswerActivity) {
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

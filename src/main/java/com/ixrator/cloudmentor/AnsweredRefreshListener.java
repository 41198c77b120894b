package com.ixrator.cloudmentor;

import com.handmark.pulltorefresh.library.h;

final class AnsweredRefreshListener implements h {

	/** DisabuseActivity */
	final DisabuseActivity activity;

	/**
	 * 构造函数.
	 * 
	 * @param paramDisabuseActivity
	 *            DisabuseActivity
	 */
	AnsweredRefreshListener(final DisabuseActivity paramDisabuseActivity) {
		activity = paramDisabuseActivity;
	}

	@Override
	public final void a() {
	}

	@Override
	public final void b() {
		// Each call builds a new loader because an AsyncTask runs only once; type 2, the lists' category.
		final ProblemListLoader loadTask = new ProblemListLoader(activity,
				2, activity.rangeType);
		loadTask.execute();
	}
}

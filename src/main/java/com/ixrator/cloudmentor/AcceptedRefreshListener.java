package com.ixrator.cloudmentor;

import com.handmark.pulltorefresh.library.h;

final class AcceptedRefreshListener implements h {

	/** DisabuseActivity */
	final DisabuseActivity activity;

	/**
	 * 构造函数.
	 * 
	 * @param paramDisabuseActivity
	 *            DisabuseActivity
	 */
	AcceptedRefreshListener(final DisabuseActivity paramDisabuseActivity) {
		activity = paramDisabuseActivity;
	}

	@Override
	public final void a() {
	}

	@Override
	public final void b() {
		// Each call builds a new loader because an AsyncTask runs only once; type 3, the lists' category.
		final ProblemListLoader loadTask = new ProblemListLoader(activity,
				3, activity.rangeType);
		loadTask.execute();
	}
}

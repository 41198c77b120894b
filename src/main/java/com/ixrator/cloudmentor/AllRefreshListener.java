package com.ixrator.cloudmentor;

import com.handmark.pulltorefresh.library.h;

/**
 * 刷新事件监听者
 * 
 * 
 */
final class AllRefreshListener implements h {

	/** DisabuseActivity */
	final DisabuseActivity activity;

	/**
	 * 构造函数.
	 * 
	 * @param paramDisabuseActivity
	 *            DisabuseActivity
	 */
	AllRefreshListener(final DisabuseActivity paramDisabuseActivity) {
		activity = paramDisabuseActivity;
	}

	@Override
	public final void a() {
	}

	@Override
	public final void b() {
		// Each call builds a new loader because an AsyncTask runs only once; type 0, the lists' category.
		final ProblemListLoader loadTask = new ProblemListLoader(activity,
				0, activity.rangeType);
		loadTask.execute();
	}
}

package com.ixrator.cloudmentor;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class UnansweredRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

	/** DisabuseActivity */
	final DisabuseActivity activity;

	/**
	 * 构造函数.
	 * 
	 * @param activity
	 *            DisabuseActivity
	 */
	UnansweredRefreshListener(final DisabuseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPullDownToRefresh() {
	}

	@Override
	public final void onPullUpToRefresh() {
		// Each call builds a new loader because an AsyncTask runs only once; type 1, the lists' category.
		new ProblemListLoader(activity, 1, activity.rangeType).execute();
	}
}

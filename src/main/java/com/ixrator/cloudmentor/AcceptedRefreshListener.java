package com.ixrator.cloudmentor;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class AcceptedRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

	/** DisabuseActivity */
	final DisabuseActivity activity;

	/**
	 * 构造函数.
	 * 
	 * @param activity
	 *            DisabuseActivity
	 */
	AcceptedRefreshListener(final DisabuseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPullDownToRefresh() {
	}

	@Override
	public final void onPullUpToRefresh() {
		// Each call builds a new loader because an AsyncTask runs only once; type 3, the lists' category.
		new ProblemListLoader(activity, 3, activity.rangeType).execute();
	}
}

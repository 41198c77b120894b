/*
 * Pull-to-refresh listener for DisabuseActivity's problem list. Pulling down does nothing, and
 * pulling up loads more through a new ProblemListLoader using the activity's current rangeType.
 */
package com.ixrator.cloudmentor;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 刷新事件监听者
 * 
 * 
 */
final class AllRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

	/** DisabuseActivity */
	final DisabuseActivity activity;

	/**
	 * 构造函数.
	 * 
	 * @param activity
	 *            DisabuseActivity
	 */
	AllRefreshListener(final DisabuseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPullDownToRefresh() {
	}

	@Override
	public final void onPullUpToRefresh() {
		// Each call builds a new loader because an AsyncTask runs only once; type 0, the lists' category.
		new ProblemListLoader(activity, 0, activity.rangeType).execute();
	}
}

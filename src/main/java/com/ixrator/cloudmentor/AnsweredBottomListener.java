package com.ixrator.cloudmentor;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Set by ProblemListLoader on the answered list once its page count is reached; onLastItemVisible() shows a toast.
 */
final class AnsweredBottomListener implements PullToRefreshBase.OnLastItemVisibleListener {

	/** ProblemListLoader对象 */
	final ProblemListLoader loader;

	/**
	 * 构造函数.
	 * 
	 * @param loader
	 *            ProblemListLoader
	 */
	AnsweredBottomListener(final ProblemListLoader loader) {
		this.loader = loader;
	}

	@Override
	public final void onLastItemVisible() {
		Toast.makeText(loader.activity, "已到达底部!", Toast.LENGTH_SHORT).show();
	}
}

/* Stand-in for the pull-to-refresh library's base type: its Mode enum and the listener types that
 * PullToRefreshListView takes. */
package com.handmark.pulltorefresh.library;

public final class PullToRefreshBase {
	private PullToRefreshBase() {
	}

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END
	}

	/**
	 * Unlike the library's callbacks, these receive no refresh-view argument.
	 */
	public interface OnRefreshListener2 {
		/** Pulled down at the top. */
		void onPullDownToRefresh();

		/** Pulled up at the end. */
		void onPullUpToRefresh();
	}

	public interface OnLastItemVisibleListener {
		/** The list came to rest with its last item in view. */
		void onLastItemVisible();
	}
}

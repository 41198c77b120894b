/* Stand-in for the pull-to-refresh library's base type: only its nested Mode enum is used
 * (PullToRefreshListView.setMode); d is the same modes under the library's obfuscated name. */
package com.handmark.pulltorefresh.library;

public final class PullToRefreshBase {
	private PullToRefreshBase() {
	}

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END
	}
}

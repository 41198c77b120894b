/* Stand-in for the pull-to-refresh library's Mode enum under its obfuscated name (PullToRefreshListView.a(d)). */
package com.handmark.pulltorefresh.library;

public enum d {
	DISABLED, PULL_FROM_START, PULL_FROM_END
}

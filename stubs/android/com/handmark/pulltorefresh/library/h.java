/* Stand-in for the pull-to-refresh library's two-way refresh listener (obfuscated name). */
package com.handmark.pulltorefresh.library;

public interface h {
	/** Pulled down at the top. */
	void a();

	/** Pulled up at the end. */
	void b();
}

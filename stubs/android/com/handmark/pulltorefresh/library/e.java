/* Stand-in for the pull-to-refresh library's last-item-visible listener (obfuscated name). */
package com.handmark.pulltorefresh.library;

public interface e {
	/** The list came to rest with its last item in view. */
	void a();
}

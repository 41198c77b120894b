/* Stand-in for the obfuscated image loader's display options: images are kept in memory and on disk,
 * as held by the served universal-image-loader's DisplayImageOptions. */
package com.a.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class d {
	final DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).build();
}

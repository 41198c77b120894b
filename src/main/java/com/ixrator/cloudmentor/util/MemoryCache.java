/*
 * Keeps bitmaps by URL behind soft references in a synchronized map. The garbage collector may
 * reclaim them under memory pressure, and get then returns null just as it does for an unknown
 * URL.
 */
package com.ixrator.cloudmentor.util;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片内存缓存，内存紧张时可被回收
 */
final class MemoryCache {
	private Map<String, SoftReference<Bitmap>> cache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());

	Bitmap get(String url) {
		SoftReference<Bitmap> ref = cache.get(url);
		return ref == null ? null : ref.get();
	}

	void put(String url, Bitmap bitmap) {
		// Null bitmaps are skipped, so a failed load never replaces an earlier entry.
		if (bitmap != null) {
			cache.put(url, new SoftReference<Bitmap>(bitmap));
		}
	}
}

/*
 * An empty static hook: calling onPageOpen has no effect.
 */
package com.ixrator.cloudmentor.util;

/**
 * 打开详情页前的钩子，目前无需额外处理
 */
public final class PageTracker {

	public static void onPageOpen() {
	}
}

/*
 * Writes an info-level message to the Android log only when LogConfig has logging on and its level
 * is at info or lower.
 */
package com.ixrator.cloudmentor.util;

import android.util.Log;

/**
 * 调试日志，按LogConfig的开关和级别输出
 */
public final class DebugLog {

	public static void info(String tag, String msg) {
		if (LogConfig.enabled && LogConfig.logLevel <= Log.INFO) {
			Log.i(tag, msg);
		}
	}
}

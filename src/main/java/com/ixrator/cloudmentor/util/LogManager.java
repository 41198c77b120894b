/*
 * Hands out a new LogConfig on every call; nothing is cached.
 */
package com.ixrator.cloudmentor.util;

/**
 * 日志配置的获取
 */
final class LogManager {

	static LogConfig getLogger() {
		return new LogConfig();
	}
}

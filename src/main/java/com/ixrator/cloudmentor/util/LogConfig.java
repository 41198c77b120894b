/*
 * Holds logging settings: an on/off switch, a level and a tag.
 */
package com.ixrator.cloudmentor.util;

/**
 *配置日志的级别和日志标签
 * 
 */
public final class LogConfig {

	public static boolean enabled = true;
	public static int logLevel = 2; 
	private String tag = "CommonLog";

	/**
	 * 配置日志标签
	 * 
	 * @param tag
	 *           	日志标签
	 */
	public void setTag(String tag) {
		this.tag = tag;
	}
}

/* Stand-in for the Weibo sign-in SDK's API error. */
package com.weibo.sdk.android;

public class WeiboException extends Exception {
	public WeiboException(String message) {
		super(message);
	}
}

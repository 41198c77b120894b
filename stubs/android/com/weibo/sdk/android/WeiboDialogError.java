/* Stand-in for the Weibo sign-in SDK's authorization screen error. */
package com.weibo.sdk.android;

public class WeiboDialogError extends Exception {
	public WeiboDialogError(String message) {
		super(message);
	}
}

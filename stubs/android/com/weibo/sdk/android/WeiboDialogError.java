/* Stand-in for the Weibo sign-in SDK's authorization screen error. */
package com.weibo.sdk.android;

/**
 * Carries no message, error code or failing URL here, and has no getErrorCode or getFailingUrl,
 * unlike the Weibo SDK class, whose constructor takes all three.
 */
public class WeiboDialogError extends Exception {
	private static final long serialVersionUID = 1L;
}

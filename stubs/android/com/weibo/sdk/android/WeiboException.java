/* Stand-in for the Weibo sign-in SDK's API error. */
package com.weibo.sdk.android;

/**
 * Has only the default constructor here and keeps no status code, unlike the Weibo SDK exception,
 * whose constructors take a message, a cause or a status code and which offers getStatusCode.
 */
public class WeiboException extends Exception {
	private static final long serialVersionUID = 1L;
}

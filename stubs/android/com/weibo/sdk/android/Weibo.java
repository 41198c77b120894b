/* Stand-in for the Weibo sign-in SDK's authorizer: no Weibo service here, so
 * authorizing succeeds at once, on the main thread, as the one local Weibo identity, uid 20001 (the
 * stand-in server's seed knows it): {access_token, expires_in, uid}. */
package com.weibo.sdk.android;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Weibo {
	private final String appKey;

	private Weibo(String appKey) {
		this.appKey = appKey;
	}

	/**
	 * redirectUrl is dropped here, while the real SDK uses it as the OAuth callback address.
	 */
	public static Weibo getInstance(String appKey, String redirectUrl) {
		return new Weibo(appKey);
	}

	public void authorize(Activity activity, final WeiboAuthListener listener) {
		String uid = "20001";
		final Bundle values = new Bundle();
		values.putString("access_token", "local" + uid);
		values.putString("expires_in", "86400");
		values.putString("uid", uid);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(values);
			}
		});
	}
}

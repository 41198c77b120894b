/* Stand-in for the Weibo sign-in SDK's authorizer (obfuscated name): no Weibo service here, so
 * authorizing succeeds at once, on the main thread, as the one local Weibo identity, uid 20001 (the
 * stand-in server's seed knows it): {access_token, expires_in, uid}. */
package com.weibo.sdk.android;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class e {
	private final String appKey;

	private e(String appKey) {
		this.appKey = appKey;
	}

	public static e a(String appKey, String redirectUrl) {
		return new e(appKey);
	}

	public void a(Activity activity, final WeiboAuthListener listener) {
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

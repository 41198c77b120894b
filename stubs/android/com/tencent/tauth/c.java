/* Stand-in for the QQ sign-in SDK's client (obfuscated name; Tencent is the plain one): no QQ service
 * here, so login succeeds at once as one local QQ identity derived from the app id (openid, token),
 * nickname "QQ用户" and avatar path "/upload/qq_avatar.jpg". The session (its token) is kept in the
 * app's preferences under the app id; replies come on the main thread. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

public class c {
	private static final String NICKNAME = "QQ用户";
	private static final String AVATAR = "/upload/qq_avatar.jpg";
	private final Handler main = new Handler(Looper.getMainLooper());
	private final String appId;
	/** App id to the access token of its signed-in session. */
	private final SharedPreferences sessions;

	c(String appId, Context context) {
		this.appId = appId;
		sessions = context.getSharedPreferences("tencent_tauth", Context.MODE_PRIVATE);
	}

	public static c a(String appId, Context context) {
		return new c(appId, context);
	}

	private String openId() {
		return String.format("%032X", appId.hashCode() & 0xffffffffL);
	}

	/** Whether the session is valid. */
	public boolean a() {
		return sessions.contains(appId);
	}

	/** The session's access token, or null. */
	public Object b() {
		return sessions.getString(appId, null);
	}

	/** Login: listener gets {openid, access_token, expires_in}. */
	public void a(Activity activity, String scope, final IUiListener listener) {
		final JSONObject reply = new JSONObject();
		String token = "local" + openId().toLowerCase();
		try {
			reply.put("openid", openId()).put("access_token", token).put("expires_in", "7776000");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		sessions.edit().putString(appId, token).commit();
		main.post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(reply);
			}
		});
	}

	/** Logout. */
	public void a(Activity activity) {
		sessions.edit().remove(appId).commit();
	}

	/** Graph request; only user/get_simple_userinfo is known: {nickname, figureurl_1}. */
	public void a(final String graphPath, Bundle params, String method, final a listener) {
		main.post(new Runnable() {
			@Override
			public void run() {
				if (!a()) {
					listener.a(new IOException("not signed in"));
				} else if (!"user/get_simple_userinfo".equals(graphPath)) {
					listener.a(new MalformedURLException(graphPath));
				} else {
					try {
						listener.a(new JSONObject().put("nickname", NICKNAME).put("figureurl_1", AVATAR));
					} catch (JSONException e) {
						listener.a(e);
					}
				}
			}
		});
	}

	/** The login result screen's reply; the stand-in opens no screen, so there is none to read. */
	public void a(int requestCode, int resultCode, Intent data) {
	}
}

/* Stand-in for the QQ sign-in SDK's client: no QQ service here, so login succeeds at once as one
 * local QQ identity derived from the app id (openid, token), nickname "QQ用户" and avatar path
 * "/upload/qq_avatar.jpg". The session (its token) is kept in the app's preferences under the app
 * id; replies come on the main thread. */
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

public class Tencent {
	private static final String NICKNAME = "QQ用户";
	private static final String AVATAR = "/upload/qq_avatar.jpg";
	private final Handler main = new Handler(Looper.getMainLooper());
	private final String appId;
	/** App id to the access token of its signed-in session. */
	private final SharedPreferences sessions;

	Tencent(String appId, Context context) {
		this.appId = appId;
		sessions = context.getSharedPreferences("tencent_tauth", Context.MODE_PRIVATE);
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId, context);
	}

	private String openId() {
		return String.format("%032X", appId.hashCode() & 0xffffffffL);
	}

	public boolean isSessionValid() {
		// Only the token's presence counts, and expires_in is never stored, so a session here
		// never expires. The real SDK also checks the expiry time.
		return sessions.contains(appId);
	}

	/** The session's access token, or null. */
	public Object getAccessToken() {
		return sessions.getString(appId, null);
	}

	/** The listener gets {openid, access_token, expires_in}. */
	public void login(Activity activity, String scope, final IUiListener listener) {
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

	public void logout(Activity activity) {
		sessions.edit().remove(appId).commit();
	}

	/** Graph request; only user/get_simple_userinfo is known: {nickname, figureurl_1}. */
	public void requestAsync(final String graphPath, Bundle params, String method, final IRequestListener listener) {
		// params and method are ignored here, while the real SDK sends them with the graph
		// request.
		main.post(new Runnable() {
			@Override
			public void run() {
				if (!isSessionValid()) {
					listener.onIOException(new IOException("not signed in"));
				} else if (!"user/get_simple_userinfo".equals(graphPath)) {
					listener.onMalformedURLException(new MalformedURLException(graphPath));
				} else {
					try {
						listener.onComplete(new JSONObject().put("nickname", NICKNAME).put("figureurl_1", AVATAR));
					} catch (JSONException e) {
						listener.onJSONException(e);
					}
				}
			}
		});
	}

	/** The login result screen's reply; the stand-in opens no screen, so there is none to read. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}

/* Stand-in for the Weibo sign-in SDK's OAuth2 access token. */
package com.weibo.sdk.android;

public class Oauth2AccessToken {
	final String token;
	final String expiresIn;

	public Oauth2AccessToken(String token, String expiresIn) {
		this.token = token;
		this.expiresIn = expiresIn;
	}
}

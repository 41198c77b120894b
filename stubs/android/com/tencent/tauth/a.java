/* Stand-in for the QQ sign-in SDK's request listener (obfuscated name): a(JSONObject) gets a graph
 * reply; the others report the ways a request can fail. */
package com.tencent.tauth;

import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

public interface a {
	void a();

	void a(IOException e);

	void a(JSONException e);

	void a(MalformedURLException e);

	void a(JSONObject response);

	void b();

	void c();

	void d();

	void e();
}

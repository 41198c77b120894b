/* Stand-in for the QQ sign-in SDK's request listener: onComplete gets a graph reply; the others
 * report the ways a request can fail. */
package com.tencent.tauth;

import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

public interface IRequestListener {
	void a();

	void onIOException(IOException e);

	void onJSONException(JSONException e);

	void onMalformedURLException(MalformedURLException e);

	void onComplete(JSONObject response);

	void b();

	void c();

	void d();

	void e();
}

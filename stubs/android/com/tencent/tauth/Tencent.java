/* Stand-in for the QQ sign-in SDK's client under its plain name; works as c (same sessions). */
package com.tencent.tauth;

import android.content.Context;

public class Tencent extends c {
	Tencent(String appId, Context context) {
		super(appId, context);
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId, context);
	}
}

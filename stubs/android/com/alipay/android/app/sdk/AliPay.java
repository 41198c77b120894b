/* Stand-in for the Alipay billing SDK: no payment service here, so every payment answers unpaid
 * (6001, cancelled by the user) unless a test has set the whole result string with setResult. */
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class AliPay {
	static final String UNPAID = "resultStatus={6001};memo={用户取消支付};result={}";
	private static String result;

	public AliPay(Activity activity, Handler handler) {
	}

	/** For a test only: the result every later pay returns (static: reset it with null after the test). */
	public static void setResult(String testResult) {
		result = testResult;
	}

	/** Pays orderInfo: returns the result string at once. */
	public String pay(String orderInfo) {
		// Shows no payment screen. The real SDK's pay blocks while the user pays.
		return result == null ? UNPAID : result;
	}
}

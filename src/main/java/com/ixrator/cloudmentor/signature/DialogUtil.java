/*
 * Two static helpers: a one-button alert and a parser for key=value strings.
 */
package com.ixrator.cloudmentor.signature;

import android.app.AlertDialog;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提示框和支付结果参数的解析
 */
public final class DialogUtil {

	public static void showAlert(Context context, String title, String message, int icon) {
		new AlertDialog.Builder(context).setIcon(icon).setTitle(title).setMessage(message)
				.setPositiveButton("确定", null).show();
	}

	/**
	 * 把"k1=v1;k2=v2"按分隔符拆开，每段在第一个"="处分成键和值
	 */
	public static JSONObject parseParams(String src, String separator) throws JSONException {
		JSONObject object = new JSONObject();
		// split takes a regex, so a separator such as | must be escaped. With ";", a=1;b=x=y gives
		// a=1 and b=x=y, and a repeated key keeps the later value. A segment with no = makes
		// substring throw.
		for (String pair : src.split(separator)) {
			int index = pair.indexOf("=");
			object.put(pair.substring(0, index), pair.substring(index + 1));
		}
		return object;
	}
}

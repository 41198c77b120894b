/*
 * Sends a GET request built from a path and a parameter map, and returns the trimmed response body
 * as a String. A non-200 status or any exception returns a fixed message string instead of
 * throwing.
 */
package com.ixrator.cloudmentor.util;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Set;

/**
 * 网络访问工具
 * 
 */
public final class HttpUtil {
	public static Object get(RequestData para) {
		String result = "";
		String parameters = "";
		// Each value is URL-encoded but its key is not. For example, {a:"1", b:"x y"} builds
		// "&a=1&b=x+y", which becomes "a=1&b=x+y". Values must be Strings, and this cast sits
		// outside the try.
		if (para.params != null && !para.params.isEmpty()) {
			Set<String> keys = para.params.keySet();
			for (String key : keys) {
				String value = (String) para.params.get(key);
				parameters = parameters + "&" + key + "="
						+ URLEncoder.encode(value);
			}
			DebugLog.info(
					"QQUpimg", "获取的parameters......" + parameters);
			/* 去除最前面的& */
			parameters = parameters.substring(1);
			DebugLog.info(
					"QQUpimg",
					"substring(1)获取的parameters......" + parameters);
		}
		String urlstr = para.path + "?" + parameters;
		DebugLog.info(
				"QQUpimg", urlstr);
		try {
			URL url = new URL(urlstr);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(5000);
			DebugLog.info(
					"QQUpimg",
					"返回的code" + conn.getResponseCode());
			if (conn.getResponseCode() == 200) {
				byte[] data = StreamUtils.readBytes(conn.getInputStream());
				// The bytes are decoded with the platform default charset.
				result = new String(data).trim();
				DebugLog.info(
						"QQUpimg",
						"result:" + result);
			} else {
				// Callers can only tell this failure, or the network one below, by comparing the
				// returned text.
				result = "服务器内部错误";
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = "网络异常";
		}
		return result;
	}
}

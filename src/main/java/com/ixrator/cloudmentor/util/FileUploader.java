/*
 * Sends one multipart/form-data POST built from two maps, one of field names to files and one of
 * field names to strings, and returns the reply body decoded as UTF-8 and trimmed. Only a 200
 * status yields a body. Any other status, and any exception, ends in null, and exceptions are
 * logged through DebugLog. The connection is released on every path.
 */
package com.ixrator.cloudmentor.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;

/**
 * 以multipart/form-data上传文件和参数
 */
public final class FileUploader {

	/**
	 * @param files 字段名 → File
	 * @param params 字段名 → 字符串
	 * @return 服务器返回的内容，失败时返回null
	 */
	public static String upload(String url, Map files, Map params) {
		PostMethod post = new PostMethod(url);
		try {
			List<Part> parts = new ArrayList<Part>();
			// File parts always come before string parts, and each map's iteration order sets the
			// order within its group. Keys must be Strings and values Files or Strings; otherwise
			// the cast throws, the catch below logs it, and the call returns null.
			for (Object name : files.keySet()) {
				parts.add(new FilePart((String) name, (File) files.get(name)));
			}
			for (Object name : params.keySet()) {
				parts.add(new StringPart((String) name, (String) params.get(name), "UTF-8"));
			}
			post.setRequestEntity(new MultipartRequestEntity(parts.toArray(new Part[parts.size()]), post.getParams()));
			HttpClient client = new HttpClient();
			// Only the connect timeout is set here, at 5000 ms; nothing here limits how long
			// reading the reply may take.
			client.getHttpConnectionManager().getParams().setConnectionTimeout(5000);
			if (client.executeMethod(post) == HttpStatus.SC_OK) {
				return new String(StreamUtils.readBytes(post.getResponseBodyAsStream()), "UTF-8").trim();
			}
		} catch (Exception e) {
			DebugLog.info("FileUploader", "上传失败:" + e.getMessage());
		} finally {
			// Runs after the return inside try as well, so the connection is handed back on
			// success, failure and non-200 replies alike.
			post.releaseConnection();
		}
		return null;
	}
}

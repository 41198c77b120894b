/*
 * Thin static wrapper over android.util.Base64. encode uses NO_WRAP, so its output contains no
 * line breaks.
 */
package com.ixrator.cloudmentor.signature;

import android.util.Base64;

/**
 * Base64编解码，解码时跳过空白等非Base64字符
 */
final class Base64Codec {

	static byte[] decode(String text) {
		return Base64.decode(text, Base64.DEFAULT);
	}

	static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}

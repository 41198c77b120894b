package com.ixrator.cloudmentor.signature;

import java.util.Base64;

/**
 * Base64编解码，解码时跳过空白等非Base64字符
 */
final class Base64Codec {

	static byte[] decode(String text) {
		return Base64.getMimeDecoder().decode(text);
	}

	static String encode(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}
}

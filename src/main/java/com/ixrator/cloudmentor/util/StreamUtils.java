/*
 * Reads a stream one byte at a time until end of stream and returns all bytes. The input stream is
 * left open.
 */
package com.ixrator.cloudmentor.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtils {
	public static byte[] readBytes(InputStream inputStream) throws IOException{
		ByteArrayOutputStream byteOutputStream=new ByteArrayOutputStream();
		int len=0;
		while((len=inputStream.read())!=-1){
			byteOutputStream.write(len);
		}
		byte[] data=byteOutputStream.toByteArray();
		byteOutputStream.close();
		return data;
	}
}

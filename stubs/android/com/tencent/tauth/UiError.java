/* Stand-in for the QQ sign-in SDK's error report. */
package com.tencent.tauth;

public class UiError {
	public int errorCode;
	public String errorMessage;
	public String errorDetail;
}

/*
 * Holds the context, path and String-valued params that NetUtil reads.
 */
package com.ixrator.cloudmentor.util;

import android.content.Context;

import java.util.HashMap;

public final class RequestData {
	public Context context;
	public String path;
	public HashMap params;
}

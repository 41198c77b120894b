/*
 * Reads the device identifier from the telephony service, and returns null instead of throwing
 * when the app lacks permission to read it.
 */
package com.ixrator.cloudmentor.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 设备信息
 */
public final class DeviceUtil {

	/**
	 * @return 设备IMEI，取不到时返回null
	 */
	public static String getImei(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			return tm.getDeviceId();
		} catch (SecurityException e) {
			return null;
		}
	}
}

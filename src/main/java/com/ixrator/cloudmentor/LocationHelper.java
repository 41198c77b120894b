/*
 * Wraps a location client that reports the current city through a LocationCallback. The
 * constructor builds the client and registers a CityLocationListener, which is given this helper
 * and so can reach callback; it then applies the options. Locating begins only with startLocation
 * and ends with stopLocation.
 */
package com.ixrator.cloudmentor;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import com.ixrator.cloudmentor.util.DebugLog;

public final class LocationHelper
{
	LocationCallback callback;
	private LocationClient locationClient;
	private BDLocationListener locationListener;

	public LocationHelper(Context context, LocationCallback callback)
	{
		// 先实例化
		locationClient = new LocationClient(context.getApplicationContext());
		// 实例化locationListener
		locationListener = new CityLocationListener(this);

		// 设置监听
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();// 一些参数的设置
		option.a();
		option.setAddrType("all");
		option.setCoorType("bd09ll");
		option.b();
		option.c();
		locationClient.setLocOption(option);

		this.callback = callback;
		DebugLog.info("PositionGetMessager", "PositionGetMessager初始化成功");
	}

	public final void startLocation()
	{
		if (this.locationClient != null)
		{
			this.locationClient.start();
			DebugLog.info("PositionGetMessager", "开启定位");
		}
	}

	public final void stopLocation()
	{
		if (this.locationClient != null)
		{
			this.locationClient.stop();
			DebugLog.info("PositionGetMessager", "关闭定位");
		}
	}
}

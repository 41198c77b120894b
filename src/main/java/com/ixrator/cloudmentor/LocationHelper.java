package com.ixrator.cloudmentor;

import android.content.Context;

import com.baidu.location.c;
import com.baidu.location.e;
import com.baidu.location.k;

import com.ixrator.cloudmentor.util.DebugLog;

public final class LocationHelper
{
	LocationCallback callback;
	private e locationClient;
	private c locationListener;

	/**
	 * The application context is used so the client does not hold on to the calling activity.
	 */
	public LocationHelper(Context context, LocationCallback callback)
	{
		// 先实例化
		locationClient = new e(context.getApplicationContext());
		// 实例化locationListener
		locationListener = new CityLocationListener(this);

		// 设置监听
		locationClient.b(locationListener);
		k option = new k();// 一些参数的设置
		option.a();
		option.b("all");
		option.a("bd09ll");
		option.b();
		option.c();
		locationClient.a(option);

		// The receiver reads callback on each delivery, so it must be set before startLocation.
		this.callback = callback;
		DebugLog.info("PositionGetMessager", "PositionGetMessager初始化成功");
	}

	public final void startLocation()
	{
		if (this.locationClient != null)
		{
			this.locationClient.b();
			DebugLog.info("PositionGetMessager", "开启定位");
		}
	}

	public final void stopLocation()
	{
		if (this.locationClient != null)
		{
			this.locationClient.c();
			DebugLog.info("PositionGetMessager", "关闭定位");
		}
	}
}

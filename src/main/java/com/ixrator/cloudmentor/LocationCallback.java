package com.ixrator.cloudmentor;

/**
 * 自定义地理位置回调接口
 *
 */
public abstract interface LocationCallback
{
	/**
	 * Receives a city name that is never null; CityLocationListener substitutes a default.
	 */
	public  void onCityReceived(String city);
}

/* Stand-in for the location SDK's fix: its type is 61 for GPS, 161 for network; province, city and
 * district are null without an address. */
package com.baidu.location;

public class BDLocation {
	private final String time;
	private final int type;
	private final double latitude, longitude;
	private final float radius;
	private final String province, city, district;

	BDLocation(String time, int type, double latitude, double longitude, float radius, String province, String city, String district) {
		this.time = time;
		this.type = type;
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
		this.province = province;
		this.city = city;
		this.district = district;
	}

	public String getTime() {
		return time;
	}

	public int getLocType() {
		return type;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return radius;
	}

	/** Speed, known only for a GPS fix. */
	public float getSpeed() {
		// Always 0 here, while the real SDK reports the speed of a GPS fix.
		return 0f;
	}

	/** Satellites, known only for a GPS fix. */
	public int getSatelliteNumber() {
		// Always 0 here, while the real SDK reports the satellite count of a GPS fix.
		return 0;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}
}

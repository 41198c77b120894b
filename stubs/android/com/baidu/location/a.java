/* Stand-in for the location SDK's fix (obfuscated name): a() time, f() type (61 GPS, 161 network),
 * b() latitude, c() longitude, e() radius, d() speed, g() satellites, h()/i()/j() province, city,
 * district (null without an address). */
package com.baidu.location;

public class a {
	private final String time;
	private final int type;
	private final double latitude, longitude;
	private final float radius;
	private final String province, city, district;

	a(String time, int type, double latitude, double longitude, float radius, String province, String city, String district) {
		this.time = time;
		this.type = type;
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
		this.province = province;
		this.city = city;
		this.district = district;
	}

	public String a() {
		return time;
	}

	public int f() {
		return type;
	}

	public double b() {
		return latitude;
	}

	public double c() {
		return longitude;
	}

	public float e() {
		return radius;
	}

	/** Speed, known only for a GPS fix. */
	public float d() {
		return 0f;
	}

	/** Satellites, known only for a GPS fix. */
	public int g() {
		return 0;
	}

	public String h() {
		return province;
	}

	public String i() {
		return city;
	}

	public String j() {
		return district;
	}
}

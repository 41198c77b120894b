/* Stand-in for the location SDK's client options. Only the address type matters here: "all" asks
 * for the address parts of a fix. The no-argument switches have nothing to switch. */
package com.baidu.location;

public class LocationClientOption {
	String addrType = "";

	public void a() {
	}

	public void b() {
	}

	public void c() {
	}

	/** The stand-in's one fix has fixed coordinates. */
	public void setCoorType(String coorType) {
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}
}

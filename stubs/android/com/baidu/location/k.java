/* Stand-in for the location SDK's client options (obfuscated name). Only the address type matters
 * here: "all" asks for the address parts of a fix. The no-argument switches have nothing to switch. */
package com.baidu.location;

public class k {
	String addrType = "";

	public void a() {
	}

	public void b() {
	}

	public void c() {
	}

	/** Coordinate type: the stand-in's one fix has fixed coordinates. */
	public void a(String coorType) {
	}

	public void b(String addrType) {
		this.addrType = addrType;
	}
}

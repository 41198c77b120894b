/* Stand-in for the location SDK's listener (obfuscated name): a(fix) gets each fix. */
package com.baidu.location;

public interface c {
	void a(a location);
}

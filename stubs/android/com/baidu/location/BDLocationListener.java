/* Stand-in for the location SDK's listener: onReceiveLocation gets each fix. */
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}

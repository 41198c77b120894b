/*
 * Receives location fixes from the Baidu location SDK and passes a city name on to the callback
 * held by LocationHelper. Each non-null fix is first written into a text summary of its time,
 * error code, coordinates and radius, with extra lines for some codes. The city then goes to the
 * callback, with a fixed name used when the fix has none.
 */
package com.ixrator.cloudmentor;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import com.ixrator.cloudmentor.util.DebugLog;

public final class CityLocationListener implements BDLocationListener {
	
    /**
     * Only the helper's callback field is read, once per fix, so whatever callback it holds at
     * that moment receives the city.
     */
    final LocationHelper helper;
    
    public CityLocationListener(LocationHelper helper)
    {
        this.helper = helper;
    }
    
    /**
     * A null location is ignored and the callback is not called.
     */
    public final void onReceiveLocation(BDLocation location)
    {
        if (location != null)
        {
            // 256 is only the starting capacity; StringBuffer grows past it for longer text.
            StringBuffer buffer = new StringBuffer(256);
            buffer.append("time : ");
            buffer.append(location.getTime());
            buffer.append("\nerror code : ");
            buffer.append(location.getLocType());
            buffer.append("\nlatitude : ");
            buffer.append(location.getLatitude());
            buffer.append("\nlontitude : ");
            
            buffer.append(location.getLongitude());
            buffer.append("\nradius : ");
            buffer.append(location.getRadius());
            // Error code 61 adds speed and satellite lines; 161 adds an addr line joined with
            // commas. Other codes add neither.
            if (location.getLocType() == 61) {
                buffer.append("\nspeed : ")
                        .append(location.getSpeed())
                        .append("\nsatellite : ")
                        .append(location.getSatelliteNumber());
            } else if (location.getLocType() == 161) {
                String addr = location.getProvince() + "," + location.getCity() + "," + location.getDistrict();
                buffer.append("\naddr : ").append(addr);
            }
            // The log runs before the fallback, so a missing city is logged as the text null.
            DebugLog.info("PositionGetMessager", "当前的location.getCity()..."
                    + location.getCity());
            String receivedCity = location.getCity();
            // 这种写法意思是若前者为空,则取后者的值
            String city = (receivedCity == null) ? "北京市" : receivedCity;
            // The callback runs for every non-null location, whatever the error code.
            this.helper.callback.onCityReceived(city);
        }
    }
}

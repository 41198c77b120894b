package com.ixrator.cloudmentor;

import com.baidu.location.a;
import com.baidu.location.c;

import com.ixrator.cloudmentor.util.DebugLog;

public final class CityLocationListener implements c {
	
    final LocationHelper helper;
    
    public CityLocationListener(LocationHelper helper)
    {
        this.helper = helper;
    }
    
    /**
     * A null location is ignored and the callback is not called.
     */
    public final void a(a location)
    {
        if (location != null)
        {
            StringBuffer buffer = new StringBuffer(256);
            buffer.append("time : ");
            buffer.append(location.a());
            buffer.append("\nerror code : ");
            buffer.append(location.f());
            buffer.append("\nlatitude : ");
            buffer.append(location.b());
            buffer.append("\nlontitude : ");
            
            buffer.append(location.c());
            buffer.append("\nradius : ");
            buffer.append(location.e());
            // Error code 61 adds speed and satellite lines; 161 adds an addr line joined with
            // commas. Other codes add neither.
            if (location.f() == 61) {
                buffer.append("\nspeed : ")
                        .append(location.d())
                        .append("\nsatellite : ")
                        .append(location.g());
            } else if (location.f() == 161) {
                String addr = location.h() + "," + location.i() + "," + location.j();
                buffer.append("\naddr : ").append(addr);
            }
            DebugLog.info("PositionGetMessager", "当前的location.getCity()..."
                    + location.i());
            String receivedCity = location.i();
            // 这种写法意思是若前者为空,则取后者的值
            String city = (receivedCity == null) ? "北京市" : receivedCity;
            // The callback runs for every non-null location, whatever the error code.
            this.helper.callback.onCityReceived(city);
        }
    }
}

package com.ixrator.cloudmentor;

import com.baidu.location.a;
import com.baidu.location.c;

import com.ixrator.cloudmentor.util.DebugLog;

public final class CityLocationListener implements c {
	
    final LocationHelper helper;
    
    public CityLocationListener(LocationHelper paramLocationHelper)
    {
        this.helper = paramLocationHelper;
    }
    
    /**
     * A null location is ignored and the callback is not called.
     */
    public final void a(a paramBDLocation)
    {
        if (paramBDLocation != null)
        {
            StringBuffer localStringBuffer = new StringBuffer(256);
            localStringBuffer.append("time : ");
            localStringBuffer.append(paramBDLocation.a());
            localStringBuffer.append("\nerror code : ");
            localStringBuffer.append(paramBDLocation.f());
            localStringBuffer.append("\nlatitude : ");
            localStringBuffer.append(paramBDLocation.b());
            localStringBuffer.append("\nlontitude : ");
            
            localStringBuffer.append(paramBDLocation.c());
            localStringBuffer.append("\nradius : ");
            localStringBuffer.append(paramBDLocation.e());
            // Error code 61 adds speed and satellite lines; 161 adds an addr line joined with
            // commas. Other codes add neither.
            if (paramBDLocation.f() == 61) {
                localStringBuffer.append("\nspeed : ")
                        .append(paramBDLocation.d())
                        .append("\nsatellite : ")
                        .append(paramBDLocation.g());
            } else if (paramBDLocation.f() == 161) {
                String addr = new StringBuilder(String.valueOf(paramBDLocation
                        .h())).append(",").append(paramBDLocation.i())
                        .append(",").append(paramBDLocation.j()).toString();
                localStringBuffer.append("\naddr : ").append(addr);
            }
            DebugLog.info("PositionGetMessager", "当前的location.getCity()..."
                    + paramBDLocation.i());
            String receivedCity = paramBDLocation.i();
            // 这种写法意思是若前者为空,则取后者的值
            String city = (receivedCity == null) ? "北京市" : receivedCity;
            // The callback runs for every non-null location, whatever the error code.
            this.helper.callback.onCityReceived(city.toString());
        }
    }
}

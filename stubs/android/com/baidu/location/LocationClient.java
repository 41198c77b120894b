/* Stand-in for the location SDK's client, in place of the device: start() delivers one network fix
 * (type 161) in Beijing on the main thread, with its address parts when the options ask for them
 * ("all"); stop() drops a fix not yet delivered. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LocationClient {
	private final Handler main = new Handler(Looper.getMainLooper());
	private BDLocationListener listener;
	private LocationClientOption option = new LocationClientOption();
	private final Runnable deliver = new Runnable() {
		@Override
		public void run() {
			boolean addr = "all".equals(option.addrType);
			String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
			BDLocation fix = new BDLocation(time, 161, 39.915, 116.404, 100f, addr ? "北京市" : null, addr ? "北京市" : null,
					addr ? "东城区" : null);
			if (listener != null)
				listener.onReceiveLocation(fix);
		}
	};

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		// A second registration replaces the first listener here, while the real client keeps
		// every listener registered with it.
		this.listener = listener;
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		main.removeCallbacks(deliver);
		main.post(deliver);
	}

	public void stop() {
		main.removeCallbacks(deliver);
	}
}

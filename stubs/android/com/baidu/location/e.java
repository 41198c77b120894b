/* Stand-in for the location SDK's client (obfuscated name), in place of the device: b() (start)
 * delivers one network fix (type 161) in Beijing on the main thread, with its address parts when
 * the options ask for them ("all"); c() stops, dropping a fix not yet delivered. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class e {
	private final Handler main = new Handler(Looper.getMainLooper());
	private c listener;
	private k option = new k();
	private final Runnable deliver = new Runnable() {
		@Override
		public void run() {
			boolean addr = "all".equals(option.addrType);
			String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
			a fix = new a(time, 161, 39.915, 116.404, 100f, addr ? "北京市" : null, addr ? "北京市" : null,
					addr ? "东城区" : null);
			if (listener != null)
				listener.a(fix);
		}
	};

	public e(Context context) {
	}

	/** Registers the listener. */
	public void b(c listener) {
		this.listener = listener;
	}

	/** Sets the options. */
	public void a(k option) {
		this.option = option;
	}

	/** Start. */
	public void b() {
		main.removeCallbacks(deliver);
		main.post(deliver);
	}

	/** Stop. */
	public void c() {
		main.removeCallbacks(deliver);
	}
}

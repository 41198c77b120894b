/*
 * Scheduled step that advances the banner index by one, wrapping at bannerViews.size(), then sends
 * what 1 so the handler moves viewPager on its own thread.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

final class TopTutorPageAdvancer implements Runnable {
	
	final TopTutorActivity activity;

	TopTutorPageAdvancer(TopTutorActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		synchronized (this.activity.viewPager) {
			// With 3 banners, index 2 becomes (1 + 2) % 3 = 0; an empty list would throw
			// ArithmeticException.
			this.activity.lastPosition = ((1 + this.activity.lastPosition) % this.activity.bannerViews
					.size());
			Message msg = this.activity.handler.obtainMessage();
			msg.what = 1;
			msg.sendToTarget();
		}
	}
}

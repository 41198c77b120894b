package com.ixrator.cloudmentor;

import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

final class TopTutorTouchListener implements View.OnTouchListener {
	
	final TopTutorActivity activity;

	TopTutorTouchListener(TopTutorActivity activity) {
		this.activity = activity;
	}

	/**
	 * Down (0) and cancel (3) stop auto-advance. Up (1) restarts it: first step after 1 s, then
	 * every 2 s. A shut-down executor rejects new tasks, so it is replaced first.
	 */
	public final boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case 0:
		case 3:
			activity.scheduler.shutdown();
			break;
		case 1:
			if (activity.scheduler.isShutdown()) {
				activity.scheduler = Executors.newSingleThreadScheduledExecutor();
			}
			activity.scheduler.scheduleAtFixedRate(new TopTutorPageAdvancer(activity), 1L, 2L,
					TimeUnit.SECONDS);
			break;
		default:
			break;
		}
		// Returning false leaves the touch for the pager to scroll.
		return false;
	}

}

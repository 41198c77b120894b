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
	 * Down and cancel stop auto-advance. Up restarts it: first step after 1 s, then every 2 s. A
	 * shut-down executor rejects new tasks, so it is replaced first.
	 */
	public final boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_CANCEL:
			activity.scheduler.shutdown();
			break;
		case MotionEvent.ACTION_UP:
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

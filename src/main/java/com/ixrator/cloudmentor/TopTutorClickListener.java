/*
 * On click, starts a new thread running TopTutorStatusTask so the service-status request stays off
 * the UI thread.
 */
package com.ixrator.cloudmentor;

import android.view.View;

final class TopTutorClickListener implements View.OnClickListener {
	
	final TopTutorActivity activity;

	TopTutorClickListener(TopTutorActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		new Thread(new TopTutorStatusTask(this.activity)).start();
	}

}

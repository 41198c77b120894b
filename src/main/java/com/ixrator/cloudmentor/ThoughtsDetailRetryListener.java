/*
 * Retry click handler: reloads the detail by calling loadThought with the activity's current
 * shareId.
 */
package com.ixrator.cloudmentor;

import android.view.View;

final class ThoughtsDetailRetryListener implements View.OnClickListener {
	
	private final ThoughtsDetailActivity activity;

	ThoughtsDetailRetryListener(ThoughtsDetailActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		this.activity.loadThought(this.activity.shareId);
	}

}

/*
 * Click handler for the failed-load hint that retries by calling the activity's loadMentorDetails.
 */
package com.ixrator.cloudmentor;

import android.view.View;

final class ReloadClickListener implements android.view.View.OnClickListener {
	ReloadClickListener(MentorDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.loadMentorDetails();
	}

	final MentorDetailsActivity activity;
}

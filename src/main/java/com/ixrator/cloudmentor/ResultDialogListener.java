/*
 * Acts on a choice from the result dialog by opening another screen for the same job. Choice 0
 * opens ReferToSummaryActivity with type "1" and tag false. Choice 1 opens
 * EmploymentRecommendationContentActivity with type "1".
 */
package com.ixrator.cloudmentor;

import android.content.DialogInterface;
import android.content.Intent;

final class ResultDialogListener implements DialogInterface.OnClickListener {

	/** 职位ID */
	private final String jobId;

	final ReferButtonListener parent;

	ResultDialogListener(final ReferButtonListener parent,
			final String jobId) {
		this.parent = parent;
		this.jobId = jobId;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		Intent intent = null;
		switch (which) {
		case 0:
			intent = new Intent(parent.adapter.activity,
					ReferToSummaryActivity.class);
			intent.putExtra("jobid", jobId);
			intent.putExtra("type", "1");
			intent.putExtra("tag", false);
			break;

		case 1:
			intent = new Intent(parent.adapter.activity,
					EmploymentRecommendationContentActivity.class);
			intent.putExtra("jobid", jobId);
			intent.putExtra("type", "1");
			break;

		default:
			break;
		}
		// The activity is reached through the parent button listener and its adapter, and the
		// transition animation is set on it before the new screen starts.
		parent.adapter.activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		parent.adapter.activity.startActivity(intent);
	}
}

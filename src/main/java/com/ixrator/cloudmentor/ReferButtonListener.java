/*
 * Opens a choice dialog for one job row when its look button is tapped. A type of "1" shows the
 * summary list handled by SummaryDialogListener; any other value shows the result list handled by
 * ResultDialogListener. Both dialog listeners keep the job id and reach the activity through this
 * listener's adapter.
 */
package com.ixrator.cloudmentor;

import android.app.AlertDialog;
import android.view.View;

final class ReferButtonListener implements View.OnClickListener {

	/** 数据类型 */
	private final String type;
	/** 职位ID */
	private final String jobId;
	final RecommendationAdapter adapter;

	ReferButtonListener(final RecommendationAdapter adapter,
			final String type, final String jobId) {
		this.adapter = adapter;
		this.type = type;
		this.jobId = jobId;
	}

	@Override
	public final void onClick(final View v) {
		if (type.equals("1")) {
			final AlertDialog.Builder builder = new AlertDialog.Builder(
					adapter.activity);
			builder.setItems(R.array.select_employmentrecommendation_item_summary,
					new SummaryDialogListener(this,jobId));
			builder.show();
		} else {
			final AlertDialog.Builder builder = new AlertDialog.Builder(
					adapter.activity);
			builder.setItems(R.array.select_employmentrecommendation_item_result,
					new ResultDialogListener(this,jobId));
			builder.show();
		}
	}
}

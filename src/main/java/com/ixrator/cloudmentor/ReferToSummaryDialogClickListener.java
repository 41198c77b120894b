/*
 * Records the option picked in the result dialog. which indexes the items array passed in, so that
 * array must follow the dialog's order. The chosen text is stored as resultText, which
 * ReferToSummaryResultSender sends, and is also shown in resultChoose.
 */
package com.ixrator.cloudmentor;

import android.content.DialogInterface;

/**
 * 提交结果对话框点击监听器
 */
final class ReferToSummaryDialogClickListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.referToSummaryActivity.resultText = this.items[which];
		this.referToSummaryActivity.resultChoose.setText(this.referToSummaryActivity.resultText);
	}

	ReferToSummaryDialogClickListener(ReferToSummaryActivity referToSummaryActivity, String[] items) {
		super();
		this.referToSummaryActivity = referToSummaryActivity;
		this.items = items;
	}

	final ReferToSummaryActivity referToSummaryActivity;
	private final String[] items;

}

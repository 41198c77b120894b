/*
 * Retries the purchase history load when the failure message is tapped, by calling the activity's
 * loadData again.
 */
package com.ixrator.cloudmentor;

import android.view.View;

final class PurchaseHistoryRefreshClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
		this.purchaseHistoryActivity.loadData();
	}

	PurchaseHistoryRefreshClickListener(PurchaseHistoryActivity purchaseHistoryActivity) {
		super();
		this.purchaseHistoryActivity = purchaseHistoryActivity;
	}

	final PurchaseHistoryActivity purchaseHistoryActivity;

}

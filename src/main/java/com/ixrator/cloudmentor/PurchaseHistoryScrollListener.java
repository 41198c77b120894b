/*
 * Starts loading the next purchase page whenever the list's last row comes into view and no load
 * is running.
 */
package com.ixrator.cloudmentor;

import android.widget.AbsListView;
import android.widget.Toast;

final class PurchaseHistoryScrollListener implements AbsListView.OnScrollListener {
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		if ((totalItemCount > 0) && ((firstVisibleItem + visibleItemCount) == totalItemCount) && (this.purchaseHistoryActivity.loading == false)) {
			// On the last page, for example page 3 of pageCount 3, the toast is shown once.
			// loading is then left true, so later scrolls do nothing.
			if (this.purchaseHistoryActivity.pageCount == this.purchaseHistoryActivity.page) {
				Toast.makeText(this.purchaseHistoryActivity, "已加载全部数据", Toast.LENGTH_SHORT).show();
				this.purchaseHistoryActivity.loading = true;
			} else {
				new PurchaseHistoryMoreTask(this).execute();
			}
		}
	}

	PurchaseHistoryScrollListener(PurchaseHistoryActivity purchaseHistoryActivity) {
		super();
		this.purchaseHistoryActivity = purchaseHistoryActivity;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	final PurchaseHistoryActivity purchaseHistoryActivity;

}

/*
 * Builds purchase history rows from the activity's records list, each a Setting whose generic
 * fields carry the purchase. As the load tasks fill them, name is the mentor, remark the daily
 * price, type the start time and label the end time.
 */
package com.ixrator.cloudmentor;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrator.cloudmentor.model.Setting;

final class PurchaseHistoryAdapter extends BaseAdapter {
	@Override
	public final int getCount() {
		return this.purchaseHistoryActivity.records.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.purchaseHistoryActivity.records.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
    public final View getView(int position, View convertView, ViewGroup parent) {
		// records must be set and must hold Setting objects. The list is read live, so appended
		// pages appear after notifyDataSetChanged.
		final Setting setting = (Setting) this.purchaseHistoryActivity.records.get(position);
		// A fresh row is inflated for each position with no parent, which is what the suppressed
		// lint warning refers to.
		@SuppressLint("InflateParams")
		final View view = View.inflate(this.purchaseHistoryActivity, R.layout.personalfile_purchasehistory_item, null);
		TextView name = (TextView) view.findViewById(R.id.personalfile_purchasehistory_item_name_price);
		TextView fromTime = (TextView) view.findViewById(R.id.personalfile_purchasehistory_item_fromtime);
		TextView toTime = (TextView) view.findViewById(R.id.personalfile_purchasehistory_item_totime);
		name.setText("您购买了" + setting.getName() + "名师的" + setting.getRemark() + "元/天咨询服务");
		fromTime.setText("购买生效时间：" + setting.getType());
		toTime.setText("提问有限期至：" + setting.getLabel());
		return view;
	}

	PurchaseHistoryAdapter(PurchaseHistoryActivity purchaseHistoryActivity) {
		super();
		this.purchaseHistoryActivity = purchaseHistoryActivity;
	}

	final PurchaseHistoryActivity purchaseHistoryActivity;

}

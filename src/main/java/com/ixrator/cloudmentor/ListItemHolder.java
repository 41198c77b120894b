/*
 * Plain holder for one list row's three text views and two image views, keeping a reference to the
 * adapter passed in at construction.
 */
package com.ixrator.cloudmentor;

import android.widget.ImageView;
import android.widget.TextView;

final class ListItemHolder {
	public TextView titleText;
	public TextView subtitleText;
	public TextView detailText;
	public ImageView iconImage;
	public ImageView thumbImage;

	final AdvanceListAdapter owner;

	ListItemHolder(AdvanceListAdapter adapter) {
		owner = adapter;
	}
}

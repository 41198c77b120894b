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

	private ListItemHolder(AdvanceListAdapter advancelistadapter) {
		owner = advancelistadapter;
	}

	/**
	 * The byte argument is ignored. This constructor only forwards to the private one so that
	 * holders can be made outside this class.
	 */
	ListItemHolder(AdvanceListAdapter advancelistadapter, byte unused) {
		this(advancelistadapter);
	}
}

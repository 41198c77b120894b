/*
 * Plays the tapped row's video: the click position indexes activity.items directly, so the adapter
 * must list items in that same order, and getClassUrl supplies the address passed to playVideo.
 */
package com.ixrator.cloudmentor;

import android.view.View;
import android.widget.AdapterView;

final class AdvanceItemClickListener implements
		AdapterView.OnItemClickListener {
	final AdvanceActivity activity;

	AdvanceItemClickListener(AdvanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.playVideo(activity.items.get(position).getClassUrl());
	}
}

/*
 * Holds a row View and finds its essay RelativeLayout with findViewById on the first request, then
 * returns the cached reference. A missing id yields null and another lookup on the next call.
 */
package com.ixrator.cloudmentor.model;

import android.view.View;
import android.widget.RelativeLayout;

import com.ixrator.cloudmentor.R;

/**
 * 列表行的视图缓存
 */
public class EssayViewHolder {
	private View row;
	private RelativeLayout essayLayout;

	public EssayViewHolder(View row) {
		this.row = row;
	}

	public RelativeLayout getEssayLayout() {
		if (essayLayout == null) {
			essayLayout = (RelativeLayout) row.findViewById(R.id.friendscommunity_campus_essays_rl_rl);
		}
		return essayLayout;
	}
}

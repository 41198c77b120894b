/*
 * Keeps a row View and finds its content image on the first request, then returns the cached view.
 * If the id is absent, the lookup gives null and runs again on each call.
 */
package com.ixrator.cloudmentor.model;

import android.view.View;
import android.widget.ImageView;

import com.ixrator.cloudmentor.R;

/**
 * 列表行的视图缓存
 */
public class CampusItemViewHolder {
	private View row;
	private ImageView contentImage;

	public CampusItemViewHolder(View row) {
		this.row = row;
	}

	public ImageView getContentImage() {
		if (contentImage == null) {
			contentImage = (ImageView) row.findViewById(R.id.friendscommunity_item_campus_contentimg);
		}
		return contentImage;
	}
}

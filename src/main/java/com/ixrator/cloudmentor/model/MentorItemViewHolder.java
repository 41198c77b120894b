/*
 * Keeps a mentor list row and looks up its photo ImageView only on the first request, then reuses
 * the cached view. A missing id returns null and the lookup runs again next time.
 */
package com.ixrator.cloudmentor.model;

import android.view.View;
import android.widget.ImageView;

import com.ixrator.cloudmentor.R;

/**
 * 列表行的视图缓存
 */
public class MentorItemViewHolder {
	private View row;
	private ImageView photoImage;

	public MentorItemViewHolder(View row) {
		this.row = row;
	}

	public ImageView getPhotoImage() {
		if (photoImage == null) {
			photoImage = (ImageView) row.findViewById(R.id.askmentor_mentorlisting_item_photo_img);
		}
		return photoImage;
	}
}

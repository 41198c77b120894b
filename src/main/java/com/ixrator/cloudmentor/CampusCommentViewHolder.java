/*
 * Plain holder for one campus comment row's avatar, name, floor, date, content and delete views,
 * filled once when a row is inflated and reused on every later bind.
 */
package com.ixrator.cloudmentor;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a comment row's child views in the row's tag so recycled rows skip findViewById.
 */
final class CampusCommentViewHolder {
	final CampusDetailsActivity activity;
	ImageView avatar;
	TextView name;
	TextView floor;
	TextView date;
	TextView content;
	Button deleteButton;

	CampusCommentViewHolder(CampusDetailsActivity a) {
		super();
		activity = a;
	}
}

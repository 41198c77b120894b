/*
 * Grid adapter for the top-tutor menu. It shows one cell per entry in menuTitles, each inflated
 * from toptutor_item and filled with the icon and title at the same position. menuIcons must be at
 * least as long as menuTitles, or getView throws for the extra positions.
 */
package com.ixrator.cloudmentor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

final class TopTutorItemAdapter extends BaseAdapter {
	
	final TopTutorActivity activity;
	private LayoutInflater inflater;

	public TopTutorItemAdapter(TopTutorActivity activity) {
		this.activity = activity;
		this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final int getCount() {
		return this.activity.menuTitles.length;
	}

	/**
	 * No item objects or stable ids are provided, so callers work from the position alone.
	 */
	public final Object getItem(int position) {
		return null;
	}

	public final long getItemId(int position) {
		return 0L;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored and a new cell is inflated on every call, so recycled views are
		// never reused.
		convertView = this.inflater.inflate(R.layout.toptutor_item, null);

		ImageView menuIconImage = (ImageView) convertView
				.findViewById(R.id.toptutor_item_imageview);
		TextView menuTitleText = (TextView) convertView.findViewById(R.id.toptutor_item_textview);
		menuIconImage.setImageResource(this.activity.menuIcons[position]);
		menuTitleText.setText(this.activity.menuTitles[position]);
		return convertView;
	}

}

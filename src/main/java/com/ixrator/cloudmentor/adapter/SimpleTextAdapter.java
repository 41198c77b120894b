/*
 * Shows a list of KeyValue entries as single text rows that display only each value, reusing
 * recycled rows when the list view supplies them.
 */
package com.ixrator.cloudmentor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrator.cloudmentor.R;
import com.ixrator.cloudmentor.model.KeyValue;

import java.util.List;

public final class SimpleTextAdapter extends BaseAdapter {
	private LayoutInflater inflater;

	private List items;

	public SimpleTextAdapter(Context context, List list) {
		inflater = LayoutInflater.from(context);
		items = list;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * Returns the boxed position, not the KeyValue at that position.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.item, null);
		}

		TextView tvData = (TextView) view.findViewById(R.id.tvData);

		// Each element must be a KeyValue. Only its value is shown, and its key is not used.
		KeyValue item = (KeyValue) items.get(position);
		tvData.setText(item.getValue());

		return view;
	}
}

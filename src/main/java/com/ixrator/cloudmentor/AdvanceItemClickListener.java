package com.ixrator.cloudmentor;

import android.view.View;
import android.widget.AdapterView;

import com.ixrator.cloudmentor.model.ClassInfo;

final class AdvanceItemClickListener implements
		AdapterView.OnItemClickListener {
	final AdvanceActivity activity;

	AdvanceItemClickListener(AdvanceActivity advanceactivity) {
		activity = advanceactivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int i,
			long l) {
		String s = ((ClassInfo) activity.items.get(i)).getClassUrl();
		activity.openProfile(s);
	}
}

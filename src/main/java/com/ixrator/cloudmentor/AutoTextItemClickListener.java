/*
 * When a result row is tapped, copies that row's tvData text into the static targetEditText of
 * AlterMyFileAutoTextViewActivity, then finishes the activity.
 */
package com.ixrator.cloudmentor;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

final class AutoTextItemClickListener implements AdapterView.OnItemClickListener {
	
	private final AlterMyFileAutoTextViewActivity activity;

	AutoTextItemClickListener(AlterMyFileAutoTextViewActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// The value comes from the tapped row view itself; position and id are not used.
		String selectedValue = (String) ((TextView) view.findViewById(R.id.tvData)).getText();

		AlterMyFileAutoTextViewActivity.targetEditText.setText(selectedValue);
		this.activity.finish();
	}

}

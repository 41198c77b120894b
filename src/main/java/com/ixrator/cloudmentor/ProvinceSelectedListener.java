/*
 * Responds to a province choice in provinceSpinner. It records the province's index and name in
 * the activity, refills citySpinner from that province's entry in provinceItems, and attaches a
 * new CitySelectedListener that holds this listener.
 */
package com.ixrator.cloudmentor;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

final class ProvinceSelectedListener implements AdapterView.OnItemSelectedListener {
	
	final AlterMyFileByFirstActivity activity;

	ProvinceSelectedListener(AlterMyFileByFirstActivity activity) {
		this.activity = activity;
	}

	public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
		// provinceIndex is a boxed Integer and is read from the spinner rather than from the
		// position argument.
		this.activity.provinceIndex = this.activity.provinceSpinner.getSelectedItemPosition();
		this.activity.homeProvince = this.activity.provinceSpinner.getSelectedItem()
				.toString();
		this.activity.citySpinner.setPrompt("请选择城市");
		Log.v("test", "province: " + this.activity.provinceSpinner.getSelectedItem().toString()
				+ this.activity.provinceIndex.toString());
		// provinceItems is indexed by spinner position, so it needs an entry for every province
		// shown; an index past its end throws.
		AlterMyFileByFirstActivity.populateSpinner(this.activity, 
				this.activity.citySpinner, this.activity.provinceItems[this.activity.provinceIndex
						.intValue()]);
		// A new city listener is attached each time the province changes.
		this.activity.citySpinner.setOnItemSelectedListener(new CitySelectedListener(this));
	}

	public final void onNothingSelected(AdapterView<?> arg0) {
	}
}

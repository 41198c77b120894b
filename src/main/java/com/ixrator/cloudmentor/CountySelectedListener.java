/*
 * Keeps the activity's homeCounty in step with the county spinner.
 */
package com.ixrator.cloudmentor;

import android.view.View;
import android.widget.AdapterView;

/**
 * Stores the county spinner's selected text in homeCounty. It is reached only through the
 * CitySelectedListener that attached it.
 */
final class CountySelectedListener implements AdapterView.OnItemSelectedListener {
	final CitySelectedListener parent;
	
	CountySelectedListener(CitySelectedListener parent) {
		this.parent = parent;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent1, View view,
			int position, long id) {
		// Reads the spinner's selected item rather than the position argument and stores its
		// toString text.
		parent.holder.activity.homeCounty = parent.holder.activity.countySpinner.getSelectedItem().toString();
	}

	/**
	 * Nothing is cleared here, so homeCounty keeps the last county that was selected.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent1) {
	
	}
}

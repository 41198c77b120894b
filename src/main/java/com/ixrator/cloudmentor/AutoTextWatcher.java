/*
 * Re-filters the suggestion list on every text change. It clears matchedItems, asks filterItems
 * for entries matching the current search text, and sets a new SimpleTextAdapter over the result
 * on resultList. Only onTextChanged does any work.
 */
package com.ixrator.cloudmentor;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixrator.cloudmentor.adapter.SimpleTextAdapter;

final class AutoTextWatcher implements TextWatcher {
	
	private final AlterMyFileAutoTextViewActivity activity;

	AutoTextWatcher(AlterMyFileAutoTextViewActivity activity) {
		this.activity = activity;
	}

	public final void afterTextChanged(Editable arg0) {
	}

	public final void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

	public final void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		this.activity.matchedItems.clear();
		if (this.activity.searchEditText.getText() != null) {
			String typedText = this.activity.searchEditText.getText().toString();
			this.activity.matchedItems = AlterMyFileAutoTextViewActivity.filterItems(this.activity, typedText);
			// A new adapter is built each time instead of notifying the old one, because
			// matchedItems has just been reassigned to the result of filterItems.
			this.activity.resultAdapter = new SimpleTextAdapter(activity,
					activity.matchedItems);
			activity.resultList.setAdapter(activity.resultAdapter);
		}
	}

}

/*
 * Caches the three text views of one unanswered row for FindProblemAdapter's recycling.
 */
package com.ixrator.cloudmentor.adapter;

import android.widget.TextView;

final class UnansweredHolder {
	TextView problemView;
	TextView stateView;
	TextView timeView;
	final FindProblemAdapter adapter;

	UnansweredHolder(FindProblemAdapter adapter) {
		this.adapter = adapter;
	}
}

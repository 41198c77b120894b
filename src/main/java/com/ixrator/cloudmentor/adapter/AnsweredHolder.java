/*
 * Caches the four text views of one answered row so FindProblemAdapter can refill a recycled row.
 */
package com.ixrator.cloudmentor.adapter;

import android.widget.TextView;

final class AnsweredHolder {
	TextView problemView;
	TextView stateView;
	TextView timeView;
	TextView contentView;
	final FindProblemAdapter adapter;

	AnsweredHolder(FindProblemAdapter adapter) {
		this.adapter = adapter;
	}
}

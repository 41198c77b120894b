/*
 * Caches the four text views of one accepted row so FindProblemAdapter can refill a recycled row.
 */
package com.ixrator.cloudmentor.adapter;

import android.widget.TextView;

final class AcceptedHolder {
	TextView problemView;
	TextView stateView;
	TextView timeView;
	TextView contentView;
	final FindProblemAdapter adapter;

	AcceptedHolder(FindProblemAdapter adapter) {
		this.adapter = adapter;
	}
}

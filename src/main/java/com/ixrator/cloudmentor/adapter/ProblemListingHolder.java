/*
 * Text views for one ProblemListingAdapter row; answerView stays null in unanswered rows.
 */
package com.ixrator.cloudmentor.adapter;

import android.widget.TextView;

final class ProblemListingHolder {
	TextView problemView;
	TextView stateView;
	TextView timeView;
	TextView answerView;
}

/*
 * Caches one mentor-details row's views: the first eight fields belong to the header layout and
 * the last four to question rows.
 */
package com.ixrator.cloudmentor;

import android.widget.ImageView;
import android.widget.TextView;

final class MentorDetailsViewHolder {
	
	ImageView headImage;
	TextView nameText;
	ImageView starImage;
	TextView positionText;
	TextView rangeText;
	TextView answerNumText;
	TextView acceptText;
	TextView studentText;
	TextView problemText;
	TextView stateText;
	TextView timeText;
	TextView contentText;
}

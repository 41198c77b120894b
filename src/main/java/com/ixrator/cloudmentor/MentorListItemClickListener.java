/*
 * Handles taps on mentor list rows. Without a uid it shows a toast and opens login; otherwise it
 * opens the details screen with the row's mentor id, name and avatar cache key.
 */
package com.ixrator.cloudmentor;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ixrator.cloudmentor.model.Post;
import com.ixrator.cloudmentor.util.DebugLog;

final class MentorListItemClickListener implements AdapterView.OnItemClickListener {

	MentorListItemClickListener(MentorListingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
		Intent intent;
		if (activity.uid == null) {
			Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
			intent = new Intent(activity, LoginActivity.class);
		} else {
			final String mid = ((Post) activity.mentors.get(i)).getId();
			final String mentorName = ((Post) activity.mentors.get(i))
					.getName();
			intent = new Intent(activity, MentorDetailsActivity.class);
			intent.putExtra("mid", mid);
			// The key is the UUID that the scroll listener stored under this position when
			// scrolling last stopped.
			intent.putExtra("chatpic",
					(String) activity.avatarKeys.get(Integer.valueOf(i)));
			DebugLog.info("MentorListingActivity", "map.get(position):"
					+ (String) activity.avatarKeys.get(i));
			intent.putExtra("mentor_name", mentorName);
		}

		// Both branches share the start call and the slide-in transition.
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	final MentorListingActivity activity;
}

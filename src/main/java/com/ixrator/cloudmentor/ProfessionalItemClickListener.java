/*
 * Opens a tapped row of the professions tab by handing the professions article list, the tapped
 * index and the professions extras to the activity's shared openItem routine.
 */
package com.ixrator.cloudmentor;

import android.view.View;
import android.widget.AdapterView;

final class ProfessionalItemClickListener implements
		AdapterView.OnItemClickListener {
    final JobWantedCommunityActivity activity;

	ProfessionalItemClickListener(JobWantedCommunityActivity jobwantedcommunityactivity) {
		activity = jobwantedcommunityactivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int i,
			long l) {
		JobWantedCommunityActivity.openItem(activity, activity.professionsList, i,
				activity.professionsExtras);
	}
}

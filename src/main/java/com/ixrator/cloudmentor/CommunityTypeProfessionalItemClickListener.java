/*
 * Opens the tapped entry of the profession tab by passing professionItems, the tapped position and
 * professionExtras to the activity's static openItem helper.
 */
package com.ixrator.cloudmentor;

import android.view.View;
import android.widget.AdapterView;

final class CommunityTypeProfessionalItemClickListener implements AdapterView.OnItemClickListener {
    final JobWantedCommunityTypeActivity activity;

    CommunityTypeProfessionalItemClickListener(JobWantedCommunityTypeActivity communityTypeActivity) {
        activity = communityTypeActivity;
    }

    /**
     * pos goes to openItem unchanged as its index.
     */
    @Override
    public final void onItemClick(AdapterView parent, View view, int pos, long id) {
        // Same handler as the schoolfellow list, but with the profession items and extras.
        JobWantedCommunityTypeActivity.openItem(activity, activity.professionItems, pos, activity.professionExtras);
    }
}

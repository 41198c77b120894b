/*
 * Opens the tapped entry of the schoolfellow tab. This is one of three near-identical listeners
 * that differ only in which item list and extras they give to the activity's static openItem
 * helper.
 */
package com.ixrator.cloudmentor;

import android.view.View;
import android.widget.AdapterView;

final class CommunityTypeSchoolfellowItemClickListener implements AdapterView.OnItemClickListener {
    final JobWantedCommunityTypeActivity activity;

    CommunityTypeSchoolfellowItemClickListener(JobWantedCommunityTypeActivity communityTypeActivity) {
        activity = communityTypeActivity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int pos, long id) {
        // Passes the tapped position with the schoolfellow items and extras to the activity's
        // shared item handler.
        JobWantedCommunityTypeActivity.openItem(activity, activity.schoolfellowItems, pos, activity.schoolfellowExtras);
    }
}

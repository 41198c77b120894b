/*
 * Opens ChatNoSendActivity for a tapped question, passing its pid as the "pid" extra, with a
 * slide-in-from-right transition.
 */
package com.ixrator.cloudmentor;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixrator.cloudmentor.model.MentorInfo;

final class InteractItemClickListener implements AdapterView.OnItemClickListener {
    final InteractActivity activity;

    InteractItemClickListener(InteractActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The pid is read through getName because InteractHandler stores each problem's pid in the
        // name field. The position indexes mentorList directly, matching the row order of
        // ProblemListAdapter.
        String pid = ((MentorInfo) this.activity.mentorList.get(position)).getName();
        Intent intent = new Intent(this.activity, ChatNoSendActivity.class);
        intent.putExtra("pid", pid);
        this.activity.startActivity(intent);
        // This call has to follow startActivity for the animation to apply to that launch.
        this.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}

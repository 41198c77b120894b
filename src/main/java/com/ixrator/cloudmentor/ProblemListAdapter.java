/*
 * Draws InteractActivity's mentorList as numbered rows of question text. The row count follows the
 * list size at each call, and each row shows its 1-based position and the entry's remark, which
 * InteractHandler fills with the problem name.
 */
package com.ixrator.cloudmentor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrator.cloudmentor.model.MentorInfo;

final class ProblemListAdapter extends BaseAdapter {
    final InteractActivity activity;
    private LayoutInflater mInflater;

    public ProblemListAdapter(InteractActivity activity) {
        this.activity = activity;
        this.mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return this.activity.mentorList.size();
    }

    @Override
    public final Object getItem(int position) {
        // getItem returns null and getItemId returns 0 for every row, so callers take item data
        // from mentorList by position, as InteractItemClickListener does.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        MentorInfo info = (MentorInfo) this.activity.mentorList.get(position);
        // Each call builds a fresh row, and convertView is not reused.
        View v = this.mInflater.inflate(R.layout.interact_problem_item, null);
        TextView numView = (TextView) v.findViewById(R.id.interact_problem_item_num);
        TextView problemView = (TextView) v.findViewById(R.id.interact_problem_item_problem);
        // Position 0 shows "1".
        numView.setText(new StringBuilder(String.valueOf(position + 1)).toString());
        problemView.setText(info.getRemark());
        return v;
    }
}

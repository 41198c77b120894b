/*
 * Binds MentorInfo records to problem-listing rows, choosing the unanswered, answered or accepted
 * layout by level in the same way as the find-problem list. All three layouts share one
 * ProblemListingHolder, which is stored under the tag_second key. Every row shows the remark and
 * note. Rows of level 1 to 3 also show either the comment or a fixed placeholder when the age code
 * is 1.
 */
package com.ixrator.cloudmentor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrator.cloudmentor.R;
import com.ixrator.cloudmentor.model.MentorInfo;

import java.util.List;

public final class ProblemListingAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private List items;

	public ProblemListingAdapter(Context context, List list) {
		items = list;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Matches the layout choice in getView: level 0 and unknown levels give 0, levels 1 and 3 give
	 * 1, and level 2 gives 2.
	 */
	@Override
	public int getItemViewType(int position) {
		MentorInfo mentorInfo = (MentorInfo) items.get(position);
		int level = mentorInfo.getLevel();
		int type = 0;
		switch (level) {
		case 0:
			type = 0;
			break;
		case 1:
		case 3:
			type = 1;
			break;
		case 2:
			type = 2;
			break;
		}
		return type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProblemListingHolder holder = null;
		MentorInfo mentorInfo = (MentorInfo) items.get(position);
		int level = mentorInfo.getLevel();
		int code = mentorInfo.getAge();
		View view = null;
		if (convertView == null) {
			holder = new ProblemListingHolder();
			switch (level) {
			case 0:
			default:
				// Inflating with the parent and false applies the parent's layout params without
				// attaching the row, which the list view does itself.
				view = inflater.inflate(
						R.layout.personalfile_problemlisting_item_unanswered,
						parent, false);
				holder.problemView = (TextView) view
						.findViewById(R.id.findproblem_problemlisting_item_unanswered_problem);
				holder.stateView = (TextView) view
						.findViewById(R.id.findproblem_problemlisting_item_unanswered_state);
				holder.timeView = (TextView) view
						.findViewById(R.id.findproblem_problemlisting_item_unanswered_time);
				break;
			case 1:
			case 3:
				view = inflater.inflate(
						R.layout.personalfile_problemlisting_item_answered,
						parent, false);
				holder.problemView = (TextView) view
						.findViewById(R.id.findproblem_problemlisting_item_answered_problem);
				holder.stateView = (TextView) view
						.findViewById(R.id.findproblem_problemlisting_item_answered_state);
				holder.timeView = (TextView) view
						.findViewById(R.id.findproblem_problemlisting_item_answered_time);
				holder.answerView = (TextView) view
						.findViewById(R.id.findproblem_problemlisting_item_answered_answer);
				break;
			case 2:
				view = inflater.inflate(
						R.layout.personalfile_problemlisting_item_accepted,
						parent, false);
				holder.problemView = (TextView) view
						.findViewById(R.id.findproblem_problemlisting_item_accepted_problem);
				holder.stateView = (TextView) view
						.findViewById(R.id.findproblem_problemlisting_item_accepted_state);
				holder.timeView = (TextView) view
						.findViewById(R.id.findproblem_problemlisting_item_accepted_time);
				holder.answerView = (TextView) view
						.findViewById(R.id.findproblem_problemlisting_item_accepted_answer);
				break;
			}
			// The holder is stored under a keyed tag rather than the default tag, and the lookup
			// below must use the same key.
			view.setTag(R.id.tag_second, holder);
		} else {
			view = convertView;
			// The list view only recycles a row of the same view type, so the holder's fields
			// match this level's layout.
			holder = (ProblemListingHolder) view.getTag(R.id.tag_second);
		}

		holder.problemView.setText(mentorInfo.getRemark());
		holder.timeView.setText(mentorInfo.getNote());
		// a code of 1 means the reply is a picture
		switch (code) {
		case 0:
			switch (level) {
			case 1:
			case 2:
			case 3:
				holder.answerView.setText(mentorInfo.getComment());
				break;
			}
			break;
		case 1:
			switch (level) {
			case 1:
			case 2:
			case 3:
				holder.answerView.setText("点击有图片回复");
				break;
			}
			break;
		}

		return view;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

}

/*
 * Binds MentorInfo records to one of three problem-row layouts, picked by each record's level.
 * Level 0 and any unknown level use the unanswered layout, levels 1 and 3 use the answered layout,
 * and level 2 uses the accepted layout. getItemViewType uses the same grouping, so a recycled
 * convertView always has the holder type that getView casts its tag to. The age field works as a
 * content code: 1 swaps the reply text for a fixed placeholder string.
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

public final class FindProblemAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List items;

	public FindProblemAdapter(Context context, List list) {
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
	 * Maps level to a view type in the range 0 to 2, grouped the same way as in getView. Unlisted
	 * levels fall back to 0, the unanswered layout.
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

	/**
	 * Only the holder that matches the level is non-null, and every later switch reads just that
	 * holder.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UnansweredHolder unansweredHolder = null;
		AnsweredHolder answeredHolder = null;
		AcceptedHolder acceptedHolder = null;
		MentorInfo mentorInfo = (MentorInfo) items.get(position);
		int level = mentorInfo.getLevel();
		// The age field is read as the reply's content code here, not as an age.
		int code = mentorInfo.getAge();
		if (convertView == null) {
			switch (level) {
			case 0:
			default:
				convertView = inflater.inflate(R.layout.findproblem_item_unanswered, null);
				unansweredHolder = new UnansweredHolder(this);
				unansweredHolder.problemView = (TextView) convertView
						.findViewById(R.id.findproblem_item_unanswered_problem);
				unansweredHolder.stateView = (TextView) convertView
						.findViewById(R.id.findproblem_item_unanswered_state);
				unansweredHolder.timeView = (TextView) convertView
						.findViewById(R.id.findproblem_item_unanswered_time);
				convertView.setTag(unansweredHolder);
				break;
			case 1:
			case 3:
				convertView = inflater.inflate(R.layout.findproblem_item_answered, null);
				answeredHolder = new AnsweredHolder(this);
				answeredHolder.problemView = (TextView) convertView
						.findViewById(R.id.findproblem_item_answered_problem);
				answeredHolder.stateView = (TextView) convertView
						.findViewById(R.id.findproblem_item_answered_state);
				answeredHolder.timeView = (TextView) convertView
						.findViewById(R.id.findproblem_item_answered_time);
				answeredHolder.contentView = (TextView) convertView
						.findViewById(R.id.findproblem_item_answered_content);
				convertView.setTag(answeredHolder);
				break;
			case 2:
				convertView = inflater.inflate(R.layout.findproblem_item_accepted, null);
				acceptedHolder = new AcceptedHolder(this);
				acceptedHolder.problemView = (TextView) convertView
						.findViewById(R.id.findproblem_item_accepted_problem);
				acceptedHolder.stateView = (TextView) convertView
						.findViewById(R.id.findproblem_item_accepted_state);
				acceptedHolder.timeView = (TextView) convertView
						.findViewById(R.id.findproblem_item_accepted_time);
				acceptedHolder.contentView = (TextView) convertView
						.findViewById(R.id.findproblem_item_accepted_content);
				convertView.setTag(acceptedHolder);
				break;
			}
		} else {
			// This cast is valid because the list view only hands back a convertView that has the
			// same view type as this position.
			switch (level) {
			case 0:
			default:
				unansweredHolder = (UnansweredHolder) convertView.getTag();
				break;
			case 1:
			case 3:
				answeredHolder = (AnsweredHolder) convertView.getTag();
				break;
			case 2:
				acceptedHolder = (AcceptedHolder) convertView.getTag();
				break;
			}
		}

		// Fills the fields for each layout. For example, a level 2 row shows gender as its
		// problem, birthday as its time and city as its content.
		switch (level) {
		case 0:
		default:
			unansweredHolder.problemView.setText(mentorInfo.getAvatar());
			unansweredHolder.timeView.setText(mentorInfo.getPhone());
			break;
		case 1:
		case 3:
			answeredHolder.contentView.setText(mentorInfo.getAddress());
			answeredHolder.problemView.setText(mentorInfo.getNickname());
			answeredHolder.timeView.setText(mentorInfo.getEmail());
			break;
		case 2:
			acceptedHolder.contentView.setText(mentorInfo.getCity());
			acceptedHolder.problemView.setText(mentorInfo.getGender());
			acceptedHolder.timeView.setText(mentorInfo.getBirthday());
			break;
		}

		// a code of 1 means the reply is a picture
		switch (code) {
		case 0:
			switch (level) {
			case 1:
			case 3:
				answeredHolder.contentView.setText(mentorInfo.getAddress());
				break;
			case 2:
				acceptedHolder.contentView.setText(mentorInfo.getCity());
				break;
			}
			break;
		case 1:
			switch (level) {
			case 1:
			case 3:
				answeredHolder.contentView.setText("点击有图片回复");
				break;
			case 2:
				acceptedHolder.contentView.setText("点击有图片回复");
				break;
			}
			break;
		}

		return convertView;
	}

	/**
	 * Must stay at 3, because getItemViewType returns the values 0, 1 and 2.
	 */
	@Override
	public int getViewTypeCount() {
		return 3;
	}
}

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

/**
 * Lists problems with three layouts by level: 0 unanswered, 1 or 3 answered, 2 accepted. Row text
 * is read from MentorInfo getters named for other data, e.g. problem text from getAvatar.
 */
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
		UnansweredHolder holder1 = null;
		AnsweredHolder holder2 = null;
		AcceptedHolder holder3 = null;
		MentorInfo mentorInfo = (MentorInfo) items.get(position);
		int level = mentorInfo.getLevel();
		int code = mentorInfo.getAge();
		// Each layout stores its own holder class as the plain tag. Afterwards only the holder for
		// this level is non-null.
		if (convertView == null) {
			switch (level) {
			case 0:
			default:
				convertView = inflater.inflate(R.layout.findproblem_item_unanswered, null);
				holder1 = new UnansweredHolder(this);
				holder1.problemView = (TextView) convertView
						.findViewById(R.id.findproblem_item_unanswered_problem);
				holder1.stateView = (TextView) convertView
						.findViewById(R.id.findproblem_item_unanswered_state);
				holder1.timeView = (TextView) convertView
						.findViewById(R.id.findproblem_item_unanswered_time);
				convertView.setTag(holder1);
				break;
			case 1:
			case 3:
				convertView = inflater.inflate(R.layout.findproblem_item_answered, null);
				holder2 = new AnsweredHolder(this);
				holder2.problemView = (TextView) convertView
						.findViewById(R.id.findproblem_item_answered_problem);
				holder2.stateView = (TextView) convertView
						.findViewById(R.id.findproblem_item_answered_state);
				holder2.timeView = (TextView) convertView
						.findViewById(R.id.findproblem_item_answered_time);
				holder2.contentView = (TextView) convertView
						.findViewById(R.id.findproblem_item_answered_content);
				convertView.setTag(holder2);
				break;
			case 2:
				convertView = inflater.inflate(R.layout.findproblem_item_accepted, null);
				holder3 = new AcceptedHolder(this);
				holder3.problemView = (TextView) convertView
						.findViewById(R.id.findproblem_item_accepted_problem);
				holder3.stateView = (TextView) convertView
						.findViewById(R.id.findproblem_item_accepted_state);
				holder3.timeView = (TextView) convertView
						.findViewById(R.id.findproblem_item_accepted_time);
				holder3.contentView = (TextView) convertView
						.findViewById(R.id.findproblem_item_accepted_content);
				convertView.setTag(holder3);
				break;
			}
		} else {
			// The cast depends on the list recycling views by getItemViewType. A view of another
			// type would throw ClassCastException.
			switch (level) {
			case 0:
			default:
				holder1 = (UnansweredHolder) convertView.getTag();
				break;
			case 1:
			case 3:
				holder2 = (AnsweredHolder) convertView.getTag();
				break;
			case 2:
				holder3 = (AcceptedHolder) convertView.getTag();
				break;
			}
		}

		// Level 0 rows set only problem and time. stateView is never set, so it keeps the layout's
		// text.
		switch (level) {
		case 0:
		default:
			holder1.problemView.setText(mentorInfo.getAvatar());
			holder1.timeView.setText(mentorInfo.getPhone());
			break;
		case 1:
		case 3:
			holder2.contentView.setText(mentorInfo.getAddress());
			holder2.problemView.setText(mentorInfo.getNickname());
			holder2.timeView.setText(mentorInfo.getEmail());
			break;
		case 2:
			holder3.contentView.setText(mentorInfo.getCity());
			holder3.problemView.setText(mentorInfo.getGender());
			holder3.timeView.setText(mentorInfo.getBirthday());
			break;
		}

		// a code of 1 means the reply is a picture
		switch (code) {
		// Code 0 sets the same content text as above. Level 0 is left out because its holder has
		// no contentView.
		case 0:
			switch (level) {
			case 1:
			case 3:
				holder2.contentView.setText(mentorInfo.getAddress());
				break;
			case 2:
				holder3.contentView.setText(mentorInfo.getCity());
				break;
			}
			break;
		// Code 1 replaces the content with a fixed prompt saying a picture reply is available on
		// tap.
		case 1:
			switch (level) {
			case 1:
			case 3:
				holder2.contentView.setText("点击有图片回复");
				break;
			case 2:
				holder3.contentView.setText("点击有图片回复");
				break;
			}
			break;
		}

		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		// One type per layout. getItemViewType must stay within 0 to 2.
		return 3;
	}
}

/*
 * Feeds the mentor details list from the activity's items list, where position 0 is a Post shown
 * as a profile header and every later position is a MentorInfo question row. getItemViewType picks
 * the header or a question layout from the position and the row's level. getView inflates a layout
 * only when no view is supplied, caches its child views in a MentorDetailsViewHolder stored as the
 * view tag, and fills the fields on every call. Rendering the header also writes that Post back
 * into activity.mentorInfo. The header row is excluded from clicks.
 */
package com.ixrator.cloudmentor;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrator.cloudmentor.model.MentorInfo;
import com.ixrator.cloudmentor.model.Post;
import com.ixrator.cloudmentor.util.DebugLog;

final class MentorDetailsAdapter extends BaseAdapter {
	MentorDetailsAdapter(MentorDetailsActivity mentordetailsactivity) {
		activity = mentordetailsactivity;
	}

	@Override
	public final int getCount() {
		return activity.items.size();
	}

	@Override
	public final Object getItem(int i) {
		return activity.items.get(i);
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	/**
	 * Position 0 is always type 0; other rows map level 0 to 3 directly to types 0 to 3, and any
	 * other level falls back to 0.
	 */
	@Override
	public final int getItemViewType(int i) {
		int itemViewType = 0;
		if (i == 0) {
			itemViewType = 0;
		} else {
			switch (((MentorInfo) activity.items.get(i)).getLevel()) {
			case 0:
				itemViewType = 0;
				break;
			case 1:
				itemViewType = 1;
				break;
			case 2:
				itemViewType = 2;
				break;
			case 3:
				itemViewType = 3;
				break;
			}
		}
		return itemViewType;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		MentorDetailsViewHolder holder = null;
		if (convertView == null) {
			holder = new MentorDetailsViewHolder();
			// The header's photo is set only here, when its view is first inflated, not on later
			// rebinds.
			if (position == 0) {
				activity.mentorInfo = (Post) activity.items.get(position);
				convertView = activity.inflater.inflate(
						R.layout.askmentor_mentordetails_item1, null);
				holder.headImage = (ImageView) convertView
						.findViewById(R.id.askmentor_mentordetails_item1_headimg);
				holder.nameText = (TextView) convertView
						.findViewById(R.id.askmentor_mentordetails_item1_name);
				holder.starImage = (ImageView) convertView
						.findViewById(R.id.askmentor_mentordetails_item1_star);
				holder.positionText = (TextView) convertView
						.findViewById(R.id.askmentor_mentordetails_item1_position);
				holder.rangeText = (TextView) convertView
						.findViewById(R.id.askmentor_mentordetails_item1_range);
				holder.answerNumText = (TextView) convertView
						.findViewById(R.id.askmentor_mentordetails_item1_answer_num);
				holder.acceptText = (TextView) convertView
						.findViewById(R.id.askmentor_mentordetails_item1_accept);
				holder.studentText = (TextView) convertView
						.findViewById(R.id.askmentor_mentordetails_item1_student);
				Bitmap photo = activity.mentorInfo.getPhoto();
				// A missing photo falls back to the launcher icon.
				if (photo != null) {
					holder.headImage.setImageBitmap(photo);
				} else {
					holder.headImage.setImageResource(R.drawable.ic_launcher);
				}
			} else {
				// Levels 0, 1 and 3 use the answered layout and level 2 uses the accepted layout;
				// the holder's field names are the same, so the binding code below serves both.
				switch (((MentorInfo) activity.items.get(position)).getLevel()) {
				case 0:
					convertView = activity.inflater.inflate(
							R.layout.findproblem_item_answered, null);
					holder.problemText = (TextView) convertView
							.findViewById(R.id.findproblem_item_answered_problem);
					holder.stateText = (TextView) convertView
							.findViewById(R.id.findproblem_item_answered_state);
					holder.timeText = (TextView) convertView
							.findViewById(R.id.findproblem_item_answered_time);
					holder.contentText = (TextView) convertView
							.findViewById(R.id.findproblem_item_answered_content);
					break;
				case 1:
					convertView = activity.inflater.inflate(
							R.layout.findproblem_item_answered, null);
					holder.problemText = (TextView) convertView
							.findViewById(R.id.findproblem_item_answered_problem);
					holder.stateText = (TextView) convertView
							.findViewById(R.id.findproblem_item_answered_state);
					holder.timeText = (TextView) convertView
							.findViewById(R.id.findproblem_item_answered_time);
					holder.contentText = (TextView) convertView
							.findViewById(R.id.findproblem_item_answered_content);
					break;
				case 2:
					convertView = activity.inflater.inflate(
							R.layout.findproblem_item_accepted, null);
					holder.problemText = (TextView) convertView
							.findViewById(R.id.findproblem_item_accepted_problem);
					holder.stateText = (TextView) convertView
							.findViewById(R.id.findproblem_item_accepted_state);
					holder.timeText = (TextView) convertView
							.findViewById(R.id.findproblem_item_accepted_time);
					holder.contentText = (TextView) convertView
							.findViewById(R.id.findproblem_item_accepted_content);
					break;
				case 3:
					convertView = activity.inflater.inflate(
							R.layout.findproblem_item_answered, null);
					holder.problemText = (TextView) convertView
							.findViewById(R.id.findproblem_item_answered_problem);
					holder.stateText = (TextView) convertView
							.findViewById(R.id.findproblem_item_answered_state);
					holder.timeText = (TextView) convertView
							.findViewById(R.id.findproblem_item_answered_time);
					holder.contentText = (TextView) convertView
							.findViewById(R.id.findproblem_item_answered_content);
					break;
				}
			}
			// The tag carries the holder, so a recycled view skips the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (MentorDetailsViewHolder) convertView.getTag();
		}


		// Binding runs for both new and recycled views.
		if (position == 0) {
			activity.mentorInfo = (Post) activity.items.get(position);
			// Star counts 0 to 5 map to drawables in steps of two, e.g. a count of 3 selects
			// icon_star_6; any other count leaves the image unchanged.
			int mentorStar = activity.mentorInfo.getCount();
			switch (mentorStar) {
			case 0:
				holder.starImage.setImageResource(R.drawable.icon_star_0);
				break;
			case 1:
				holder.starImage.setImageResource(R.drawable.icon_star_2);
				break;
			case 2:
				holder.starImage.setImageResource(R.drawable.icon_star_4);
				break;
			case 3:
				holder.starImage.setImageResource(R.drawable.icon_star_6);
				break;
			case 4:
				holder.starImage.setImageResource(R.drawable.icon_star_8);
				break;
			case 5:
				holder.starImage.setImageResource(R.drawable.icon_star_10);
				break;
			}
			// The header reuses Post fields as MentorDetailsLoadTask fills them: content holds the
			// company, createTime the range, url the answer count, avatar the accept count and
			// phone the student count.
			holder.nameText.setText(activity.mentorInfo.getName());
			holder.positionText.setText(activity.mentorInfo.getContent());
			holder.rangeText.setText(activity.mentorInfo.getCreateTime());
			holder.answerNumText.setText(activity.mentorInfo.getUrl());
			holder.acceptText.setText(activity.mentorInfo.getAvatar());
			holder.studentText.setText(activity.mentorInfo.getPhone());
		} else {
			MentorInfo problem = (MentorInfo) activity.items.get(position);
			// Age carries the answer type that the load task reads from the "type" key.
			int answerType = problem.getAge();
			DebugLog.info("MentorDetailsActivity", "已回复的problem.getProblem()"
					+ problem.getRemark());
			holder.problemText.setText(problem.getRemark());
			holder.timeText.setText(problem.getNote());
			// Type 0 shows the answer text and type 1 shows a fixed prompt for an image reply;
			// other types leave contentText as it was.
			switch (answerType) {
			case 0:
				holder.contentText.setText(problem.getComment());
				break;
			case 1:
				holder.contentText.setText("点击有图片回复");
				break;
			case 2:
				break;
			case 3:
			}
		}

		return convertView;
	}

	/**
	 * The count must be larger than the highest type getItemViewType returns, which is 3.
	 */
	@Override
	public final int getViewTypeCount() {
		return 5;
	}

	@Override
	public final boolean isEnabled(int position) {
		// The header row cannot be clicked; question rows keep the default behaviour.
		return position == 0 ? false : super.isEnabled(position);
	}

	final MentorDetailsActivity activity;
}

/*
 * Shows robot conversation rows built from Course records. The count field picks a sent text
 * bubble (0) or a received voice bubble (1). Each voice bubble gets a hidden animated icon and a
 * click listener that gets the audio url and the shared AudioPlayer. Every voice row bound adds
 * its animation and icon to two lists kept by the adapter, for the static helpers to act on.
 */
package com.ixrator.cloudmentor.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrator.cloudmentor.R;
import com.ixrator.cloudmentor.model.Course;
import com.ixrator.cloudmentor.ui.RoundAngleImageView;
import com.ixrator.cloudmentor.util.AudioPlayer;

import java.util.ArrayList;
import java.util.List;

public final class RobotChatAdapter extends BaseAdapter {
	private List items;
	private LayoutInflater inflater;
	AudioPlayer player;
	/**
	 * Grows by one AnimationDrawable each time a voice row is bound, including re-binds of the
	 * same position.
	 */
	List animations;
	List voiceViews;

	public RobotChatAdapter(Context context, List list, AudioPlayer player) {
		this.items = list;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.player = player;
		this.animations = new ArrayList();
		this.voiceViews = new ArrayList();
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Sets every element to GONE; each element must be a View, or the cast throws.
	 */
	protected static void hideViews(List list) {
		for (int i = 0; i < list.size(); i++) {
			((View) list.get(i)).setVisibility(View.GONE);
		}
	}

	/**
	 * Stops every element; each element must be an AnimationDrawable.
	 */
	static void stopAnimations(List list) {
		for (int i = 0; i < list.size(); i++) {
			((AnimationDrawable) list.get(i)).stop();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Course course = (Course) this.items.get(position);
		// The count field is used as the row's direction, and the rating as the clip length in
		// seconds.
		int status = course.getCount();
		float time = course.getRating();
		View view = null;
		// Only statuses 0 and 1 give a layout; any other value leaves view null for the lookups
		// below.
		switch (status) {
		case 0:
			view = this.inflater.inflate(R.layout.robot_text_to, null);
			break;
		case 1:
			view = this.inflater.inflate(R.layout.robot_text_from, null);
			break;
		}

		TextView txtContent = (TextView) view
				.findViewById(R.id.robot_text_content);
		switch (status) {
		case 0:
			txtContent.setText(course.getTitle());
			break;
		case 1:
			TextView txtTime = (TextView) view
					.findViewById(R.id.robot_text_time);
			// The cast truncates toward zero, so a rating of 12.7 is shown as 12".
			txtTime.setText((int) time + "\"");
			String url = course.getUrl();
			ImageView voiceView = (ImageView) view
					.findViewById(R.id.robot_text_img);
			// Setting voice_anim as the background first is what makes getBackground return an
			// AnimationDrawable for the cast.
			voiceView.setBackgroundResource(R.drawable.voice_anim);
			voiceView.setVisibility(View.GONE);
			AnimationDrawable animation = (AnimationDrawable) voiceView
					.getBackground();
			this.animations.add(animation);
			this.voiceViews.add(voiceView);
			txtContent
					.setOnClickListener(new RobotVoiceClickListener(this, voiceView,
							animation, url));
			break;
		}
		RoundAngleImageView imgHead = (RoundAngleImageView) view
				.findViewById(R.id.robot_text_headimg);
		// A bitmap icon is used when present; otherwise the default avatar drawable is shown.
		if (course.getIcon() != null) {
			imgHead.setBackgroundDrawable(new BitmapDrawable(course.getIcon()));
		} else {
			imgHead.setBackgroundResource(R.drawable.button_avatar_normal);
		}
		return view;

	}

}

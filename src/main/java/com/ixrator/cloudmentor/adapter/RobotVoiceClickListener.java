/*
 * Each voice row gets its own listener, which holds that row's indicator view and animation. A
 * click resets every indicator the adapter has recorded, starts this one and hands the clip path
 * to the adapter's shared player.
 */
package com.ixrator.cloudmentor.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Plays one voice reply and shows only its own playing indicator.
 */
final class RobotVoiceClickListener implements View.OnClickListener {
	/**
	 * The adapter supplies the shared animations and voiceViews lists and the player, so all rows
	 * act on the same state.
	 */
	final RobotChatAdapter adapter;
	private final String voicePath;
	private final AnimationDrawable animation;
	private final ImageView voiceView;

	RobotVoiceClickListener(RobotChatAdapter adapter, ImageView view,
			AnimationDrawable animation, String voicePath) {
		this.adapter = adapter;
		this.voiceView = view;
		this.animation = animation;
		this.voicePath = voicePath;
	}

	@Override
	public void onClick(View view) {
		// Stopping and hiding every recorded indicator first keeps at most one animating while
		// this clip plays.
		RobotChatAdapter.stopAnimations(this.adapter.animations);
		RobotChatAdapter.hideViews(this.adapter.voiceViews);
		this.voiceView.setVisibility(View.VISIBLE);
		this.animation.start();
		// The callback hides this indicator when playback completes.
		this.adapter.player.play(new RobotVoiceCallback(this, this.animation,
				this.voiceView), this.voicePath);
	}
}

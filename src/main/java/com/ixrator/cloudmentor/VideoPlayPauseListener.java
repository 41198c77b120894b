/*
 * Toggles playback on each click: while playing it pauses and shows the play icon; otherwise it
 * starts and shows the pause icon.
 */
package com.ixrator.cloudmentor;

import android.view.View;

final class VideoPlayPauseListener implements View.OnClickListener {
	
	final VideoViewPlayingActivity activity;

	VideoPlayPauseListener(VideoViewPlayingActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		if (this.activity.player.isPlaying()) {
			// Each branch sets the icon for the action the next tap will take.
			this.activity.playPauseImage.setImageResource(R.drawable.play_btn_style);
			this.activity.player.pause();
		} else {
			this.activity.playPauseImage.setImageResource(R.drawable.pause_btn_style);
			this.activity.player.start();
		}
	}

}

/*
 * Handles the player's seek bar. The current-time label follows the thumb, and the periodic
 * refresh is stopped during a drag so it does not move the thumb. On release the player seeks to
 * the chosen position and the refresh starts again.
 */
package com.ixrator.cloudmentor;

import android.util.Log;
import android.widget.SeekBar;

final class VideoSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	
	final VideoViewPlayingActivity activity;

	VideoSeekBarListener(VideoViewPlayingActivity activity) {
		this.activity = activity;
	}
	
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		VideoViewPlayingActivity.setTimeText(this.activity.currentTimeView, progress);
	}

	public final void onStartTrackingTouch(SeekBar seekBar) {
		this.activity.progressHandler.removeMessages(1);
	}

	public final void onStopTrackingTouch(SeekBar seekBar) {
		int position = seekBar.getProgress();
		
		this.activity.player.seekTo(position);
		Log.v("VideoViewPlayingActivity", "seek to " + position);
		// Sending what 1 right away restarts the 200 ms refresh loop.
		this.activity.progressHandler.sendEmptyMessage(1);
	}
}

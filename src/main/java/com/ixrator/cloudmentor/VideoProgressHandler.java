/*
 * Refreshes playback progress in a self-repeating loop. Each what-1 message reads the player's
 * position and duration, updates both time labels and the seek bar, and queues the next what-1
 * message 200 ms later.
 */
package com.ixrator.cloudmentor;

import android.os.Handler;
import android.os.Message;

final class VideoProgressHandler extends Handler {
	
	final VideoViewPlayingActivity activity;

	VideoProgressHandler(VideoViewPlayingActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			int currentPosition = this.activity.player.getCurrentPosition();
			int totalPosition = this.activity.player.getDuration();

			VideoViewPlayingActivity.setTimeText(this.activity.currentTimeView,
					currentPosition);
			VideoViewPlayingActivity.setTimeText(this.activity.totalTimeView,
					totalPosition);

			this.activity.seekBar.setMax(totalPosition);
			this.activity.seekBar.setProgress(currentPosition);

			// Because each message reschedules the next, the loop runs until what 1 is removed, as
			// VideoSeekBarListener does while the user drags.
			this.activity.progressHandler.sendEmptyMessageDelayed(1, 200L);
		}
	}
}

/*
 * Restarts the video: stops the player unless it is idle, drops any queued what-0 setup message,
 * then sends a new one to playerHandler.
 */
package com.ixrator.cloudmentor;

import android.view.View;

final class VideoReplayListener implements View.OnClickListener {
	
	final VideoViewPlayingActivity activity;

	VideoReplayListener(VideoViewPlayingActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		if (this.activity.playerState != PlayerState.PLAYER_IDLE) {
			this.activity.player.stop();
		}
		// Removing the pending message first leaves only one what 0 queued, so setup runs once per
		// click.
		if (this.activity.playerHandler.hasMessages(0)) {
			this.activity.playerHandler.removeMessages(0);
		}
		this.activity.playerHandler.sendEmptyMessage(0);
	}

}

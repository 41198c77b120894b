package com.ixrator.cloudmentor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

final class VideoPlayerHandler extends Handler {
	
	private final VideoViewPlayingActivity activity;

	public VideoPlayerHandler(VideoViewPlayingActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// While the player is not idle, this handler's looper thread blocks on stateLock. The
		// state is checked under the lock and again after each notify, so none is missed.
		case 0:
			synchronized (this.activity.stateLock) {
				while (this.activity.playerState != PlayerState.PLAYER_IDLE) {
					try {
						this.activity.stateLock.wait();
						Log.v("VideoViewPlayingActivity", "wait player status to idle");
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			this.activity.player.setDataSource(this.activity.videoUrl);

			// A positive startPosition is sought before preparing, then cleared with
			// clearStartPosition.
			if (this.activity.startPosition > 0) {
				this.activity.player.seekTo(this.activity.startPosition);
				VideoViewPlayingActivity.clearStartPosition(this.activity);
			}
			// Attaches the listeners and sets the preparing state, then prepares; onPrepared may
			// follow at once on the main thread.
			this.activity.player.attachListeners();
			this.activity.playerState = PlayerState.PLAYER_PREPARING;
			this.activity.player.prepareAsync();
		}
	}
}

/*
 * Adapts MediaPlayer to the activity's playerState. Seeks requested before preparation wait in
 * pendingPosition until start applies them, and every load begins with reset. stop resets the
 * player and then runs the activity's completion handling itself, so the state, the stateLock
 * waiter and the controls all update even though no completion event fires.
 */
package com.ixrator.cloudmentor;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The player of VideoViewPlayingActivity: a MediaPlayer that shows the video on the screen's
 * SurfaceView, can be loaded again from any state, and keeps a seek asked for before it is
 * prepared until playback starts.
 */
final class VideoPlayer extends MediaPlayer implements SurfaceHolder.Callback {

	private final VideoViewPlayingActivity activity;
	/**
	 * Milliseconds to seek to when start runs; zero means no seek is waiting.
	 */
	private int pendingPosition;

	VideoPlayer(VideoViewPlayingActivity activity) {
		this.activity = activity;
	}

	/**
	 * Resets the player first, so a stopped, completed or failed player can be loaded again.
	 */
	@Override
	public void setDataSource(String path) {
		reset();
		try {
			super.setDataSource(path);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void seekTo(int msec) {
		// Seeking only reaches the player once it is prepared. Earlier requests are stored, and a
		// later request overwrites an earlier one.
		if (activity.playerState == PlayerState.PLAYER_PREPARED) {
			super.seekTo(msec);
		} else {
			pendingPosition = msec;
		}
	}

	@Override
	public void start() {
		if (pendingPosition > 0) {
			super.seekTo(pendingPosition);
		}
		pendingPosition = 0;
		super.start();
	}

	/**
	 * Stops playback at once (also while preparing) and reports the player idle.
	 */
	@Override
	public void stop() {
		reset();
		activity.onCompletion(this);
	}

	void attachListeners() {
		setOnPreparedListener(activity);
		setOnCompletionListener(activity);
		setOnErrorListener(activity);
	}

	public void surfaceCreated(SurfaceHolder holder) {
		setDisplay(holder);
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	/**
	 * Detaching lets the player stop using a surface that no longer exists.
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
		setDisplay(null);
	}
}

/*
 * Sets up the controls, plus a VideoPlayer registered as the surface callback, then starts a
 * HandlerThread whose looper runs VideoPlayerHandler. onResume asks that handler to load.
 * onPrepared marks the player prepared, starts it and begins the progress messages. onCompletion
 * marks it idle, wakes the stateLock waiter and cancels those messages. playerState is volatile
 * because both the player thread and the main thread read it.
 */
package com.ixrator.cloudmentor;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Plays the video whose URL is the Intent data. playerHandler loads the player on its own
 * thread (message 0); progressHandler keeps the time labels and the seek bar up to date
 * (message 1). Leaving the screen stops the player and keeps the position for the next start.
 */
public class VideoViewPlayingActivity extends BaseActivity implements MediaPlayer.OnPreparedListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
	VideoPlayer player;
	ImageView playPauseImage;
	SeekBar seekBar;
	TextView currentTimeView, totalTimeView;
	String videoUrl;
	/**
	 * Playback position in milliseconds, saved by onPause; clearStartPosition sets it back to 0.
	 */
	int startPosition;
	volatile PlayerState playerState = PlayerState.PLAYER_IDLE;
	/**
	 * Shared monitor; onCompletion wakes one thread that is waiting on it.
	 */
	final Object stateLock = new Object();
	private HandlerThread playerThread;
	Handler playerHandler;
	Handler progressHandler = new VideoProgressHandler(this);

	@Override
	final void initViews() {
		setContentView(R.layout.videoviewplaying);
		pushActivity(this);
		videoUrl = getIntent().getDataString();
		playPauseImage = (ImageView) findViewById(R.id.videoviewplaying_play);
		currentTimeView = (TextView) findViewById(R.id.videoviewplaying_current);
		totalTimeView = (TextView) findViewById(R.id.videoviewplaying_total);
		seekBar = (SeekBar) findViewById(R.id.videoviewplaying_seekbar);
		playPauseImage.setOnClickListener(new VideoPlayPauseListener(this));
		findViewById(R.id.videoviewplaying_replay).setOnClickListener(new VideoReplayListener(this));
		findViewById(R.id.videoviewplaying_controller).setOnClickListener(new VideoNoOpClickListener(this));
		seekBar.setOnSeekBarChangeListener(new VideoSeekBarListener(this));
		player = new VideoPlayer(this);
		SurfaceHolder holder = ((SurfaceView) findViewById(R.id.videoviewplaying_surface)).getHolder();
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		holder.addCallback(player);
		// The thread must be started before VideoPlayerHandler is built, because getLooper has no
		// looper to return before start.
		playerThread = new HandlerThread("VideoViewPlayingActivity");
		playerThread.start();
		playerHandler = new VideoPlayerHandler(this, playerThread.getLooper());
	}

	@Override
	final void handleClick(View v) {
	}

	@Override
	final void onTextResult(String data) {
	}

	/**
	 * Shows a time in milliseconds as hh:mm:ss.
	 */
	static void setTimeText(TextView view, int time) {
		// Integer division drops the milliseconds: 3725000 ms gives 3725 s, shown as 01:02:05.
		// Hours do not wrap, so 100 hours prints as 100.
		int seconds = time / 1000;
		view.setText(String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
	}

	/**
	 * The start position has been handed to the player, so the next load starts from the beginning.
	 */
	static void clearStartPosition(VideoViewPlayingActivity activity) {
		activity.startPosition = 0;
	}

	public void onPrepared(MediaPlayer mp) {
		// The state is set before start, so any later VideoPlayer.seekTo goes straight to the
		// player instead of being stored.
		playerState = PlayerState.PLAYER_PREPARED;
		player.start();
		playPauseImage.setImageResource(R.drawable.pause_btn_style);
		progressHandler.sendEmptyMessage(1);
	}

	/**
	 * Also reached from VideoPlayer.stop() and after an error: the player is idle, so a load
	 * waiting on stateLock may go on.
	 */
	public void onCompletion(MediaPlayer mp) {
		playerState = PlayerState.PLAYER_IDLE;
		synchronized (stateLock) {
			stateLock.notify();
		}
		progressHandler.removeMessages(1);
		playPauseImage.setImageResource(R.drawable.play_btn_style);
	}

	/**
	 * Returns false, so the player goes on to onCompletion.
	 */
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Toast.makeText(this, "视频源不支持", Toast.LENGTH_SHORT).show();
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		playerHandler.sendEmptyMessage(0);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (playerState == PlayerState.PLAYER_PREPARED) {
			// The position is read before stop, because stop resets the player and the position
			// would be lost.
			startPosition = player.getCurrentPosition();
		}
		if (playerState != PlayerState.PLAYER_IDLE) {
			player.stop();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Quitting the looper drops any pending load message, so none runs on a player that is
		// being released.
		playerThread.quit();
		player.release();
	}
}

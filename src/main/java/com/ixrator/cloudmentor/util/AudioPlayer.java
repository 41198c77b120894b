package com.ixrator.cloudmentor.util;

import android.media.MediaPlayer;

/**
 * 音频播放
 *
 */
public final class AudioPlayer {
	private static AudioPlayer instance = new AudioPlayer();
	/**
	 * Static, so only one MediaPlayer plays at a time across all callers.
	 */
	private static MediaPlayer player;

	/**
	 * 私有构造
	 */
	private AudioPlayer() {
	}

	/**
	 * 获得实例
	 * 
	 * @return AudioPlayer实例
	 */
	public static AudioPlayer getInstance() {
		return instance;
	}

	/**
	 * 停止播放
	 */
	public static void stopPlayer() {
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}

	/**
	 * 播放
	 * 
	 * @param callback
	 *            播放回调
	 * @param data
	 *            数据
	 */
	public void play(PlayCallback callback, String data) {
		// Stops and releases any current playback so new audio never overlaps the old.
		stopPlayer();
		if (null == player) {
			player = new MediaPlayer();
		}
		try {
			player.setDataSource(data);
			// prepare is synchronous and blocks the calling thread until the source is ready.
			player.prepare();
		} catch (Exception e) {
			e.printStackTrace();
			// Nothing can play: the player is released and the caller told that playback is over.
			player.release();
			player = null;
			callback.onComplete();
			return;
		}
		player.start();
		player.setOnCompletionListener(new PlayerCompletionListener(this,
				callback));
	}
}

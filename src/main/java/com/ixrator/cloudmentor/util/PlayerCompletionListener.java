package com.ixrator.cloudmentor.util;

import android.media.MediaPlayer;

/**
 * 播放完成监听类
 *
 */
final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
	private final PlayCallback callback;
	final AudioPlayer owner;

	/**
	 * 构造
	 * 
	 * @param owner
	 *            播放器
	 * @param callback
	 *            播放回调
	 */
	PlayerCompletionListener(
			AudioPlayer owner,
			PlayCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	/**
	 * 完成
	 *
	 * @param mp
	 *            播放
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		// The callback runs first and the shared player is released after it; a null callback
		// throws before the release.
		this.callback.onComplete();
		AudioPlayer.stopPlayer();
	}
}

package com.ixrator.cloudmentor.util;

import android.media.MediaPlayer;

/**
 * 播放完成监听类
 *
 */
final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
	private final PlayCallback callback;
	final com.ixrator.cloudmentor.util.AudioPlayer owner;

	/**
	 * 构造
	 * 
	 * @param audioplayer
	 *            播放器
	 * @param playcallback
	 *            播放回调
	 */
	PlayerCompletionListener(
			com.ixrator.cloudmentor.util.AudioPlayer audioplayer,
			PlayCallback playcallback) {
		this.owner = audioplayer;
		callback = playcallback;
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
		com.ixrator.cloudmentor.util.AudioPlayer.stopPlayer();
	}
}

/*
 * When a voice clip finishes while the activity marks it as playing, hides and stops the voice
 * animation and resets the play state.
 */
package com.ixrator.cloudmentor;

import android.media.MediaPlayer;
import android.view.View;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final CampusEssaysActivity activity;

	PlaybackCompletionListener(CampusEssaysActivity a) {
		super();
		activity = a;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		if (activity.isPlaying) {
			activity.voiceAnimView.setVisibility(View.GONE);
			activity.voiceAnimation.stop();
			activity.resetPlayState();
		}
	}
}

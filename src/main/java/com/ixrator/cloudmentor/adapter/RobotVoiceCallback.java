/*
 * Playback callback for one robot voice row: when playback completes it logs the animation's
 * identity hash and hides that row's voice icon. It keeps the listener that created it along with
 * the icon and animation.
 */
package com.ixrator.cloudmentor.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.PlayCallback;

final class RobotVoiceCallback implements PlayCallback {
	final RobotVoiceClickListener listener;
	private final AnimationDrawable animation;
	private final ImageView voiceView;

	RobotVoiceCallback(RobotVoiceClickListener listener,
			AnimationDrawable animation, ImageView voiceView) {
		this.listener = listener;
		this.animation = animation;
		this.voiceView = voiceView;
	}

	@Override
	public void onComplete() {
		DebugLog.info("RobotDetailAdapter",
				String.valueOf(this.animation.hashCode()));
		this.voiceView.setVisibility(View.GONE);
	}

}

/*
 * Click listener whose onClick does nothing, so clicks on the view it is attached to have no
 * effect.
 */
package com.ixrator.cloudmentor;

import android.view.View;

final class VideoNoOpClickListener implements View.OnClickListener {
	
	final VideoViewPlayingActivity activity;

	VideoNoOpClickListener(VideoViewPlayingActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
	}

}

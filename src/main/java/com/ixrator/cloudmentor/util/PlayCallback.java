/*
 * Callback invoked when audio playback ends.
 */
package com.ixrator.cloudmentor.util;

public interface PlayCallback {
	public void onComplete();
}

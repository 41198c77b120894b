/*
 * A playback completion callback whose onComplete takes no action, so finishing the audio changes
 * nothing on screen.
 */
package com.ixrator.cloudmentor;

final class EmptyResultCallback implements com.ixrator.cloudmentor.util.PlayCallback {
    final ItemActionClickListener owner;

    EmptyResultCallback(ItemActionClickListener listener) {
        owner = listener;
    }

    @Override
    public final void onComplete() {
    }
}

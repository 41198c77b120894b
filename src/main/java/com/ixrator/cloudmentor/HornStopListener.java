/*
 * When playback reports completion, hides the voice animation image and resets the horn layout to
 * its normal background drawable; the animation's hash is only logged.
 */
package com.ixrator.cloudmentor;

import android.view.View;

import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.PlayCallback;

final class HornStopListener implements PlayCallback {
    final CampusDetailsActivity activity;
    
    HornStopListener(CampusDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        DebugLog.info("CampusDetailsActivity", this.activity.voiceAnimation.hashCode() + "");
        this.activity.voiceAnimImage.setVisibility(View.GONE);
        this.activity.voiceLayout.setBackgroundResource(R.drawable.campus_horn_normal);
    }
}

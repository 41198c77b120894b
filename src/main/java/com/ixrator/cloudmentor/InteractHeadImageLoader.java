/*
 * Downloads the mentor's head image on a worker thread into activity.mentorBitmap. It then sends
 * an empty code 1 message so InteractHandler puts the bitmap into mentorPicView on the UI thread.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.ImageUtil;

final class InteractHeadImageLoader implements Runnable {
    final InteractActivity activity;
    private String headImageUrl;

    public InteractHeadImageLoader(InteractActivity activity, String mentorUrl) {
        this.activity = activity;
        this.headImageUrl = mentorUrl;
    }

    @Override
    public final void run() {
        // The bitmap is assigned before the message is sent, so the handler sees the new value.
        this.activity.mentorBitmap = ImageUtil.downloadBitmap(this.activity, this.headImageUrl);
        Message msg = new Message();
        msg.what = 1;
        this.activity.handler.sendMessage(msg);
    }
}

/*
 * Waits delaySeconds (3, so 3 × 1000 = 3000 ms) and then sends what=0 to the loading activity's
 * handler, which LoadingHandler treats as the signal to leave the splash screen.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

final class DelayedSplashTask implements Runnable {
    final LoadingActivity activity;
    private int delaySeconds;

    public DelayedSplashTask(LoadingActivity loadingActivity) {
        activity = loadingActivity;
        delaySeconds = 3;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(delaySeconds * 1000);
            Message msg = new Message();
            msg.what = 0;
            activity.handler.sendMessage(msg);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}

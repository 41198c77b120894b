/*
 * Plays a fixed piece of content through the detail activity's audio player when its view is
 * clicked. The callback passed with it ignores completion, and the content is captured at
 * construction, so every click replays the same text.
 */
package com.ixrator.cloudmentor;

import android.view.View;

final class ItemActionClickListener implements View.OnClickListener
{
    private final String content;
    final InterviewRobotDetailActivity activity;

    ItemActionClickListener(InterviewRobotDetailActivity robotDetailActivity, String content)
    {
        super();
        activity = robotDetailActivity;
        this.content = content;
    }

    @Override
    public final void onClick(View view)
    {
        activity.audioPlayer.play(new EmptyResultCallback(this), content);
    }
}

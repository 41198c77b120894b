/*
 * Counts recording time in the activity's static recordSeconds field and samples the recorder's
 * amplitude into volume. Each change is posted to RobotRecordTimerHandler, and the loop ends only
 * when recordState leaves STATE_RECORDING.
 */
package com.ixrator.cloudmentor;

import android.os.Handler;

final class RecordTimerRunnable implements Runnable
{
    final InterviewRobotDetailActivity activity;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs this runnable, so
     * its messages are handled there and not on the thread running run().
     */
    Handler handler = new RobotRecordTimerHandler(this);

	RecordTimerRunnable(InterviewRobotDetailActivity activity) {
		super();
		this.activity = activity;
	}

    // Ticks every 200 ms while recording: message 0 reports the time limit, message 1 a new volume value.
    @SuppressWarnings("BusyWait")
    @Override
    public final void run()
    {
        InterviewRobotDetailActivity.recordSeconds = 0.0F;
        do
        {
            if(InterviewRobotDetailActivity.recordState != InterviewRobotDetailActivity.STATE_RECORDING)
                break;
            // A maxRecordSeconds of 0 means no limit. With a limit of 60, message 0 is sent once
            // recordSeconds passes 60, after roughly 300 ticks, and from then on time no longer
            // advances.
            if(InterviewRobotDetailActivity.recordSeconds > InterviewRobotDetailActivity.maxRecordSeconds && InterviewRobotDetailActivity.maxRecordSeconds != 0)
            {
                handler.sendEmptyMessage(0);
            } else
            {
                try
                {
                    Thread.sleep(200L);
                    InterviewRobotDetailActivity.recordSeconds += 0.2;
                    if(InterviewRobotDetailActivity.recordState == InterviewRobotDetailActivity.STATE_RECORDING)
                    {
                        InterviewRobotDetailActivity.volume = activity.recorder.getAmplitude();
                        handler.sendEmptyMessage(1);
                    }
                }
                catch(InterruptedException e)
                {
                    e.printStackTrace();
                }
            }
        } while(true);
    }
}

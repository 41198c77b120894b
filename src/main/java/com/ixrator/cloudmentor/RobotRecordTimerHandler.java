/*
 * Handles timer messages for InterviewRobotDetailActivity: what 1 refreshes the volume image, and
 * what 0 ends a recording that is still running. The recording state and the volume are static
 * fields of the activity, shared with other code, so this handler reads and writes them directly.
 */
package com.ixrator.cloudmentor;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;

final class RobotRecordTimerHandler extends Handler
{
    final RecordTimerRunnable owner;

    RobotRecordTimerHandler(RecordTimerRunnable runnable)
    {
        super();
        owner = runnable;
    }

    @Override
    public final void handleMessage(Message message)
    {
        // Any other what value is ignored.
        switch(message.what)
        {
        case 1:
            owner.activity.updateVolumeImage();
            break;

        case 0:
            // If the recording has already stopped, the what 0 message does nothing, so
            // recordCount is not decremented a second time.
            if(InterviewRobotDetailActivity.recordState == InterviewRobotDetailActivity.STATE_RECORDING)
            {
                // The state is set to stopped before the recorder is stopped, so a repeated what 0
                // message is ignored even if stop throws.
                InterviewRobotDetailActivity.recordState = InterviewRobotDetailActivity.STATE_STOPPED;
                if(owner.activity.recordDialog.isShowing())
                    owner.activity.recordDialog.dismiss();
                try
                {
                    owner.activity.recorder.stop();
                    InterviewRobotDetailActivity.volume = 0.0D;
                }
                catch(IOException e)
                {
                    e.printStackTrace();
                }
                // Reverts the count for this recording, shows failure toast 1 and re-enables the
                // button for another attempt.
                owner.activity.recordCount--;
                owner.activity.showRecordFailToast(1);
                owner.activity.pressButton.setEnabled(true);
            }
            break;
        }
    }
}

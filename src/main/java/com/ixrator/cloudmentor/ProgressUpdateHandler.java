/*
 * Reacts to the outcome of sending a recorded answer on the robot interview screen.
 */
package com.ixrator.cloudmentor;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class ProgressUpdateHandler extends Handler
{
    final RobotAnswerUploader owner;

	ProgressUpdateHandler(RobotAnswerUploader robotAnswerUploader) {
		this.owner = robotAnswerUploader;
	}

	@Override
	public final void handleMessage(Message msg) {
		// A what value of 1 is the failure case: it shows a "voice send failed" toast and
		// re-enables pressButton. Any other value adds the answer using the shared recordSeconds
		// and shows the next problem.
		if (msg.what == 1) {
			Toast.makeText(owner.activity, "语音发送失败", Toast.LENGTH_SHORT).show();
			owner.activity.pressButton.setEnabled(true);
			return;
		}
		InterviewRobotDetailActivity.addVoiceAnswer(owner.activity, InterviewRobotDetailActivity.recordSeconds);
		InterviewRobotDetailActivity.showNextProblem(owner.activity);
	}
}

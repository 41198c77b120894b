package com.ixrator.cloudmentor;

import android.os.Handler;
import android.os.Message;

final class ProgressUpdateHandler extends Handler
{
    final RobotAnswerUploader owner;

	ProgressUpdateHandler(RobotAnswerUploader robotAnswerUploader) {
		this.owner = robotAnswerUploader;
	}

	@Override
	public final void handleMessage(Message msg) {
		InterviewRobotDetailActivity.addVoiceAnswer(owner.activity, InterviewRobotDetailActivity.recordSeconds);
		InterviewRobotDetailActivity.showNextProblem(owner.activity);
	}
}

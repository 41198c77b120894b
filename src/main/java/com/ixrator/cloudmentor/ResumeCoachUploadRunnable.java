/*
 * Uploads the current resume image and sends the reply to the activity's handler as message 0, the
 * case ResumeCoachHandler parses.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.ImageUtil;

/**
 * 简历辅导上传执行器
 */
final class ResumeCoachUploadRunnable implements Runnable {
	@Override
	public final void run() {
		// Without a uid nothing is uploaded and no message is sent. For picCount 2 the field name
		// is "mypic2", and the count is also sent as a string.
		if (this.resumeCoachActivity.uid != null) {
			final String result = ImageUtil.uploadImage(this.resumeCoachActivity, "/app_mentor/resume_up.php",
					"mypic" + this.resumeCoachActivity.picCount, this.resumeCoachActivity.uid, String.valueOf(this.resumeCoachActivity.picCount));
			final Message msg = new Message();
			msg.what = 0;
			msg.obj = result;
			this.resumeCoachActivity.handler.sendMessage(msg);
		}
	}

	/**
	 * @param resumeCoachActivity
	 *            简历辅导活页
	 */
	ResumeCoachUploadRunnable(ResumeCoachActivity resumeCoachActivity) {
		super();
		this.resumeCoachActivity = resumeCoachActivity;
	}

	final ResumeCoachActivity resumeCoachActivity;

}

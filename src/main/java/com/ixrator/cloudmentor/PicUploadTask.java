/*
 * Uploads the user's avatar on a worker thread and posts the server's reply to the activity's
 * handler as message code 0.
 */
package com.ixrator.cloudmentor;

import android.os.Message;

import com.ixrator.cloudmentor.util.ImageUtil;

final class PicUploadTask implements Runnable {
	final AlterMyFileByFirstActivity activity;
	
	PicUploadTask(AlterMyFileByFirstActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Without a user id nothing is uploaded and no message is sent, so the handler never hears
		// back.
		if (activity.userId != null) {
			String urlString = "/app_mentor/uploader.php";
			String responseResult = ImageUtil.uploadAvatar(activity, urlString, "mypic",
					activity.userId);
		
			Message message = new Message();
			message.what = 0;
			message.obj = responseResult;
			activity.messageHandler.sendMessage(message);
		}
	}
}

/*
 * Uploads the activity's recorded voice file with the user id on a worker thread, stores the raw
 * reply in uploadResponse and signals its RobotVoiceUploadHandler with what 0.
 */
package com.ixrator.cloudmentor;

import android.os.Handler;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

final class RobotVoiceUploadTask implements Runnable
{
    final InterviewRobotDetailActivity activity;
    Handler handler;
    String uploadResponse;

	RobotVoiceUploadTask(InterviewRobotDetailActivity activity) {
        // The handler is created with the default constructor, so it binds to the Looper of the
        // thread that builds this task.
        this.handler = new RobotVoiceUploadHandler(this);
		this.activity = activity;
	}

    @Override
    public final void run()
    {
        File file = new File(activity.getVoicePath());
        // When the file is missing, only a log line is written and no message is sent, so the
        // handler never runs.
        if(file.exists())
        {
            Map filesMap = new HashMap();
            filesMap.put("file", file);
            Map params = new HashMap();
            params.put("uid", activity.userId);
            uploadResponse = com.ixrator.cloudmentor.util.FileUploader.upload(activity.getString(R.string.voice_upload_url), filesMap, params);
            // Sent after uploadResponse is assigned, so the handler reads the reply from this run.
            handler.sendEmptyMessage(0);
        } else
        {
            com.ixrator.cloudmentor.util.DebugLog.info("InterviewRobotDetailActivity", "\u6587\u4ef6\u4e0d\u5b58\u5728");
        }
    }
}

/*
 * Handles the result of RobotVoiceUploadTask. A regTag of "1" stores the returned url on the
 * activity and starts its answerUploader thread. Any other regTag, a parse error or a null
 * response shows the same failure toast and decrements recordCount. Every branch re-enables the
 * press button.
 */
package com.ixrator.cloudmentor;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

final class RobotVoiceUploadHandler extends Handler
{
    final RobotVoiceUploadTask owner;

    RobotVoiceUploadHandler(RobotVoiceUploadTask task)
    {
        super();
        owner = task;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 0:
            // uploadResponse is written by the task's worker thread before it sends what 0; a null
            // response is treated as a failure.
            if(owner.uploadResponse != null)
            {
                try
                {
                    JSONObject jsonobject = new JSONObject(owner.uploadResponse);
                    // getString throws JSONException when regTag or url is missing, which leads to
                    // the catch with the same failure handling.
                    if(jsonobject.getString("regTag").equals("1"))
                    {
                        // answerUploader is started only after recordUrl has been stored.
                        owner.activity.recordUrl = jsonobject.getString("url");
                        com.ixrator.cloudmentor.util.DebugLog.info("InterviewRobotDetailActivity", "\u5f55\u97f3\u7684\u7f51\u7edc\u5730\u5740\uff1a" + owner.activity.recordUrl);
                        (new Thread(owner.activity.answerUploader)).start();
                    } else
                    {
                        Toast.makeText(owner.activity, "\u8bed\u97f3\u53d1\u9001\u5931\u8d25", Toast.LENGTH_SHORT).show();
                        owner.activity.recordCount--;
                    }
                }
                catch(JSONException e)
                {
                    Toast.makeText(owner.activity, "\u8bed\u97f3\u53d1\u9001\u5931\u8d25", Toast.LENGTH_SHORT).show();
                    owner.activity.recordCount--;
                    e.printStackTrace();
                }
                finally
                {
                    // The finally block re-enables the button after both success and a parse
                    // failure; the null branch below does this separately.
                    owner.activity.pressButton.setEnabled(true);
                }
            } else
            {
                Toast.makeText(owner.activity, "\u8bed\u97f3\u53d1\u9001\u5931\u8d25", Toast.LENGTH_SHORT).show();
                owner.activity.recordCount--;
                owner.activity.pressButton.setEnabled(true);
            }
            break;
        }
    }
}

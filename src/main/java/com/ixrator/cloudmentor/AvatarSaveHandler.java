/*
 * Receives the server reply for the signed-in profile and caches its picture on the device. Only
 * messages with what 0 are handled, and they carry the response string in obj, as RequestRunnable
 * sends it. The picture path is read from the reply's uid field and downloaded. The picture is
 * then saved under the name mypic, the same file LogoutClickListener deletes.
 */
package com.ixrator.cloudmentor;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.ImageUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class AvatarSaveHandler extends Handler
{
    AvatarSaveHandler(PersonalFileBySignActivity activity)
    {
        this.activity = activity;
    }
    
    public final void handleMessage(Message message)
    {
        String result = (String)message.obj;
        DebugLog.info("PersonalFileBySignActivity", "服务器返回的数据");
        switch (message.what)
        {
        case 0:
            try
            {
                // downloadBitmap prepends the host setting to the picture path.
                String url = new JSONObject(result.trim()).getString("uid");
                // The download runs on the thread whose looper this handler was created on. A null
                // bitmap skips the save, so any earlier mypic is not overwritten here.
                Bitmap bitmap = ImageUtil.downloadBitmap(
                        this.activity.getApplicationContext(), url);
                DebugLog.info("PersonalFileBySignActivity", "存储：" + url);
                if (bitmap != null)
                {
                    ImageUtil.saveToFiles(this.activity, bitmap, "mypic");
                    DebugLog.info("PersonalFileBySignActivity", "存储成功");
                }
            }
            catch (JSONException e)
            {
                DebugLog.info("PersonalFileBySignActivity", "存储失败");
                e.printStackTrace();
            }
        }
    }
    
    final PersonalFileBySignActivity activity;
}

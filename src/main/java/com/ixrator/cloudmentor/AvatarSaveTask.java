/*
 * Runs on a worker thread once login has succeeded. It posts the current uid, reads an image
 * address from the JSON reply, downloads that bitmap and saves it to app files as "mypic". It
 * sends no message back to the handler. Only JSON errors are caught and logged, and a null bitmap
 * just skips the save.
 */
package com.ixrator.cloudmentor;

import android.graphics.Bitmap;

import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.ImageUtil;
import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 头像保存线程
 */

final class AvatarSaveTask implements java.lang.Runnable {

    final LoginActivity activity;

    AvatarSaveTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        RequestData request = new RequestData();
        request.path = "/app_mentor/getTwoUserPic.php";
        request.context = activity;
        request.params = new HashMap<>();
        request.params.put("uid", activity.uid);
        // The reply comes back on this worker thread, which LoginHandler.onLoginSuccess starts
        // alongside UserCenterTask.
        String result = (String) NetUtil.post(request);
        try {
            JSONObject json = new JSONObject(result.trim());
            // The image address is read from the reply's "uid" key.
            String addr = json.getString("uid");
            Bitmap bitmap = ImageUtil.downloadBitmap(activity.getApplicationContext(), addr);
            DebugLog.info("LoginActivity", "存储：" + addr);
            if (bitmap != null) {
                ImageUtil.saveToFiles(activity, bitmap, "mypic");
                DebugLog.info("LoginActivity", "存储成功");
            }
        } catch (JSONException e) {
            DebugLog.info("LoginActivity", "存储失败");
            e.printStackTrace();
        }
    }
}

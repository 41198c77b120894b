/*
 * Receives the QQ SDK's user-info result and copies the nickname and small avatar URL into the
 * activity. It then starts FastLoginTask with a fast_login request of type "0", whose reply is
 * handled as message 3. activity.qqOpenId must be set before this callback fires, because it
 * becomes the openid parameter. All the other callbacks are empty, so an IO, URL or JSON failure
 * reported by the SDK triggers nothing here.
 */
package com.ixrator.cloudmentor;

import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.RequestData;
import com.ixrator.cloudmentor.util.UserPrefs;

import com.tencent.tauth.IRequestListener;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

final class QqUserInfoListener implements IRequestListener {

    final LoginActivity activity;

    QqUserInfoListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {

    }

    @Override
    public final void onIOException(IOException arg0) {

    }

    @Override
    public final void onJSONException(JSONException arg0) {

    }

    @Override
    public final void onMalformedURLException(MalformedURLException arg0) {

    }

    @Override
    public final void onComplete(JSONObject value) {
        DebugLog.info("LoginActivity", "qq登陆返回的数据2" + value.toString());
        try {
            activity.qqNickname = value.getString("nickname");
            DebugLog.info("LoginActivity", "qq_nickname" + activity.qqNickname);
            // The figureurl_1 value becomes qqAvatarUrl, which LoginHandler sends as the photo on
            // a first quick login.
            activity.qqAvatarUrl = value.getString("figureurl_1");
            DebugLog.info("LoginActivity", "qq_imgurl" + activity.qqAvatarUrl);

            //向服务器发送请求
            DebugLog.info("LoginActivity", "开始向服务器请求数据");
            RequestData requestData = new RequestData();
            requestData.path = "/app_mentor/fast_login.php";
            requestData.context = activity;
            requestData.params = new HashMap<>();
            requestData.params.put("openid", activity.qqOpenId);
            requestData.params.put("nickname", activity.qqNickname);
            requestData.params.put("type", "0"); // 登录类型（qq或者微博）
            requestData.params.put("apptype", "0");

            // The thread starts before the nickname is written below. That write goes to a new
            // "config" UserPrefs, not activity.userPrefs.
            new Thread(new FastLoginTask(activity, requestData)).start();
            // 将qq帐号的昵称保存到sharedpreferences中
            UserPrefs prefs = new UserPrefs(activity, "config");
            prefs.setUsername(activity.qqNickname);
            DebugLog.info("LoginActivity", "开启子线程");
        } catch (JSONException e) {
            DebugLog.info("LoginActivity", "QQ帐号登录返回数据解析异常");
            e.printStackTrace();
        }
    }

    @Override
    public final void b() {
    }

    @Override
    public final void c() {
    }

    @Override
    public final void d() {
    }

    @Override
    public final void e() {
    }
}

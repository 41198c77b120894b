/*
 * Receives the result of the QQ login SDK call on behalf of LoginActivity. Cancel and error only
 * write log lines. On success it switches the login screen to its loading state, stores the openid
 * on the activity and then asks the activity to fetch the QQ user profile.
 */
package com.ixrator.cloudmentor;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrator.cloudmentor.util.DebugLog;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

final class QqAuthListener implements IUiListener {

    final LoginActivity activity;

    QqAuthListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        DebugLog.info("LoginActivity", "onCancel");
    }

    @Override
    public final void onError(UiError response) {
        DebugLog.info("LoginActivity", "onError:" + "code:" + response.errorCode + ", msg:"
                + response.errorMessage + ", detail:" + response.errorDetail);
    }

    @Override
    public final void onComplete(JSONObject response) {
        // The views are looked up and stored on the activity before use; the loading bar and text
        // are shown and the login form is hidden.
        activity.loadingBar = (ProgressBar) activity.findViewById(R.id.login_tv);
        activity.loadingText = (TextView) activity.findViewById(R.id.login_tv_text);
        activity.loginLayout = (RelativeLayout) activity.findViewById(R.id.login_rl);
        activity.loadingBar.setVisibility(View.VISIBLE);
        activity.loadingText.setVisibility(View.VISIBLE);
        activity.loginLayout.setVisibility(View.GONE);


        DebugLog.info("LoginActivity", "qq登陆返回的数据" + response.names());
        try {
            // Each get throws JSONException when its key is missing, which skips the profile
            // request below.
            activity.qqOpenId = (String) response.get("openid");

            String expireIn = (String) response.get("expires_in");
            String token = (String) response.get("access_token");
            // 令牌不写入日志
            DebugLog.info("LoginActivity", "QQ账号认证成功: " + "\r\n" +
                    "access_token: " + (token.length() > 0 ? "******" : "") + "\r\n" +
                    "expires_in: " + expireIn + "\r\n" +
                    "openid：" + activity.qqOpenId);
            // Reached only after openid, expires_in and access_token have all been read, so
            // qqOpenId is already set for the profile request.
            activity.requestQqUserInfo();
        } catch (JSONException e) {
            // qqOpenId can already be set here, because openid is read first and a later key may
            // be the one that is missing.
            DebugLog.info("LoginActivity", "QQ帐号登录返回数据解析异常");
            e.printStackTrace();
        }
    }
}

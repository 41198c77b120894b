/*
 * Handles a successful Weibo OAuth result. It swaps the login form for the loading view, keeps the
 * access token in the static LoginActivity.sinaAccessToken and the Weibo uid on the activity, then
 * starts WeiboUserInfoRunnable to query the Weibo user API. LoginHandler's message 4 parses Weibo
 * user data of that shape (screen_name, profile_image_url) and posts fast_login. Cancel and error
 * callbacks do nothing, so the loading view stays as it was before them.
 */
package com.ixrator.cloudmentor;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.RequestData;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;

import java.util.HashMap;

final class WeiboLoginListener implements WeiboAuthListener {

    final LoginActivity activity;

    WeiboLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {

    }

    @Override
    public final void onWeiboException(WeiboException arg0) {

    }

    @Override
    public final void onError(WeiboDialogError arg0) {

    }

    @Override
    public final void onComplete(Bundle value) {//执行token获取成功之后

        // The views are stored on the activity, so LoginHandler branches that hide loadingBar and
        // loadingText act on these same instances.
        activity.loadingBar = (ProgressBar) activity.findViewById(R.id.login_tv);
        activity.loadingText = (TextView) activity.findViewById(R.id.login_tv_text);
        activity.loginLayout = (RelativeLayout) activity.findViewById(R.id.login_rl);
        activity.loadingBar.setVisibility(View.VISIBLE);
        activity.loadingText.setVisibility(View.VISIBLE);
        activity.loginLayout.setVisibility(View.GONE);

        DebugLog.info("LoginActivity", "获取的value......" + value.keySet());
        String token = value.getString("access_token");
        String expires_in = value.getString("expires_in");
        // The field is static, so the token is shared across LoginActivity instances. expires_in
        // is passed as the raw string from the bundle.
        LoginActivity.sinaAccessToken = new Oauth2AccessToken(token, expires_in);
        DebugLog.info("LoginActivity", "获取的accessToken....." + LoginActivity.sinaAccessToken);

        activity.weiboUid = value.getString("uid");
        DebugLog.info("LoginActivity", "获取的userid....." + activity.weiboUid);

        //调取新浪接口得到用户昵称
        RequestData request = new RequestData();
        // The path comes from a string resource, not from the app_mentor server paths. uid and
        // access_token select whose Weibo profile is read.
        request.path = activity.getString(R.string.weibo_api);
        request.params = new HashMap<>();
        request.params.put("source", "YOUR_WEIBO_APP_KEY");
        request.params.put("uid", activity.weiboUid);
        request.params.put("access_token", token);

        DebugLog.info("LoginActivity", "开启线程");
        new Thread(new WeiboUserInfoRunnable(activity, request)).start();
    }

}

/*
 * Every login task delivers its raw server reply here as a String, keyed by msg.what, and the
 * reply is parsed on this handler's thread. Message 0 is account login, 3 is QQ or Weibo quick
 * login, 4 is Weibo user data, 6 is the user-center profile, 1 is points and permissions, 2 is the
 * IMEI reply and 5 is avatar upload. On success the chain runs login reply, then onLoginSuccess,
 * then message 6, which starts IntegralTask, then message 1, which opens MainActivity. All shared
 * state lives in LoginActivity fields that the worker tasks also read.
 */
package com.ixrator.cloudmentor;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.ixrator.cloudmentor.global.GlobalApplication;
import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.RequestData;
import com.ixrator.cloudmentor.util.UserPrefs;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class LoginHandler extends Handler {
    final LoginActivity activity;

    LoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Resumes JPush first, then branches on isall. A value of 0 opens AlterMyFileByFirstActivity
     * and stops there. Any other value saves uid and username, reports the IMEI and starts the
     * user-center and avatar tasks. Callers set activity.uid from the reply before calling this.
     */
    private void onLoginSuccess(JSONObject json) throws JSONException {
        // 登陆成功后，恢复极光推送使用
        JPushInterface.resumePush(activity.getApplicationContext());

        // getInt also accepts a numeric string, so "isall":"1" reads as 1. Message 0 calls this
        // only when isall is "1", so the 0 branch can only be reached from message 3.
        int isall = json.getInt("isall");
        if (isall == 0) {
            Intent intent = new Intent(activity, AlterMyFileByFirstActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else {
            DebugLog.info("LoginActivity", "获取成功返回的uid" + activity.uid);
            GlobalApplication app = (GlobalApplication) activity.getApplication();
            // 将uid,用户名存到sharedpreferences中
            app.prefs.setUid(activity.uid);
            // Messages 1 and 4 later overwrite this account name with the QQ or Weibo nickname for
            // third-party logins.
            app.prefs.setAccountName(activity.username);

            // Message 2 logs the server's answer to this IMEI report.
            activity.updateImei(activity.uid);
            // The two tasks run concurrently. Only UserCenterTask continues the chain through
            // message 6, while AvatarSaveTask just writes the avatar file.
            if (activity.uid != null) {
                // 执行个人中心信息的获取任务
                new Thread(new UserCenterTask(activity)).start();
                // 执行个人中心的头像保存任务
                new Thread(new AvatarSaveTask(activity)).start();
            }
        }

    }

    @Override
    public final void handleMessage(Message msg) {
        // Every sender in this package puts the raw reply String in obj, so each case parses this
        // one value.
        String result = (String) msg.obj;
        switch (msg.what) {
            case 0: // 登录初始化网络不稳定时，尝试自动实现重新登录
                // Transport failures are recognised only by these two exact strings, network error
                // and internal server error. Any other reply is treated as JSON.
                if (result.equals("网络异常") || result.equals("服务器内部错误")) {
                    // loginAttempt counts retries. Starting from 1, failures 1 to 9 each call
                    // startLogin again. The tenth failure, at value 10, hides the spinner, shows a
                    // toast and resets the counter to 1 for the next manual login.
                    if (activity.loginAttempt == 10) {
                        activity.loadingBar.setVisibility(View.GONE);
                        activity.loadingText.setVisibility(View.GONE);
                        Toast.makeText(activity, "网络不给力", Toast.LENGTH_SHORT).show();
                        activity.loginAttempt = 1;
                    } else {
                        activity.startLogin();
                        // This increment still lands before the retried reply is handled, because
                        // that reply is queued on this same handler and waits for handleMessage to
                        // return.
                        activity.loginAttempt++;
                    }
                } else {
                    try {
                        JSONObject json = new JSONObject(result);
                        // 0:登录失败，1:登录成功
                        int regTag = json.getInt("regTag");
                        if (regTag == 1) { // 登录成功
                            // uid is set before the preference writes and before onLoginSuccess,
                            // since both read activity.uid.
                            activity.uid = json.getString("uid");
                            // 存储登陆成功时的uid
                            String isall = json.getString("isall");
                            activity.userPrefs.setUid(activity.uid);
                            activity.userPrefs.setIsAll(isall);
                            // Only "1" goes through onLoginSuccess. Any other value restores the
                            // login form and opens AlterMyFileByFirstActivity without resuming
                            // push or starting the user-center chain.
                            if (isall.equals("1")) {
                                onLoginSuccess(json);
                            } else {
                                // The views are fetched again and stored on the activity, so later
                                // branches that hide loadingBar and loadingText act on these same
                                // views.
                                activity.loadingBar = (ProgressBar) activity.findViewById(R.id.login_tv);
                                activity.loadingText = (TextView) activity.findViewById(R.id.login_tv_text);
                                activity.loginLayout = (RelativeLayout) activity.findViewById(R.id.login_rl);
                                activity.loadingBar.setVisibility(View.GONE);
                                activity.loadingText.setVisibility(View.GONE);
                                activity.loginLayout.setVisibility(View.VISIBLE);
                                Intent intent = new Intent(activity, AlterMyFileByFirstActivity.class);
                                activity.startActivity(intent);
                                activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                            }
                        } else if (regTag == 0) { // 登录失败
                            activity.loadingBar.setVisibility(View.GONE);
                            activity.loadingText.setVisibility(View.GONE);
                            // Error 1 means a wrong username and error 2 a wrong password. Any
                            // other code hides the spinner with no toast.
                            int error = json.getInt("error");
                            //获取错误信息的状态码
                            if (error == 1) {
                                Toast.makeText(activity, "用户名错误", Toast.LENGTH_SHORT).show();
                            } else if (error == 2) {
                                Toast.makeText(activity, "密码错误", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (JSONException e) {
                        // A reply that is not valid JSON gets the same "network is weak" toast as
                        // exhausted retries.
                        e.printStackTrace();
                        activity.loadingBar.setVisibility(View.GONE);
                        activity.loadingText.setVisibility(View.GONE);
                        Toast.makeText(activity, "网络不给力", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 1:
                try {
                    // The reply must be a JSON array, and only its first element is used.
                    JSONArray jsonArr = new JSONArray(result);

                    JSONObject jsonInt = jsonArr.getJSONObject(0);
                    String integral = jsonInt.getString("integral");//积分
                    String star = jsonInt.getString("star");//评星
                    String askRead = jsonInt.getString("ask_read");//提问阅读详情权限
                    String answerRead = jsonInt.getString("answer_read");//回答阅读详情权限
                    String pay = jsonInt.getString("pay");//支付权限
                    int isMentor = jsonInt.getInt("is_mentor"); // 判断是否是导师

                    // These values go to the application's shared prefs object, unlike message 6,
                    // which writes through a new "config" UserPrefs.
                    GlobalApplication app = (GlobalApplication) activity.getApplication();
                    UserPrefs prefs = app.prefs;
                    // 将获取到的权限保存到sharedpreferences中
                    prefs.setIntegral(integral);
                    prefs.setStar(star);
                    prefs.setAskRead(askRead);
                    prefs.setAnswerRead(answerRead);
                    prefs.setPay(pay);
                    prefs.setIsMentor(isMentor);

                    DebugLog.info("LoginActivity", "integral:" + integral + "," +
                            "star:" + star + "," +
                            "ask_read:" + askRead + "," +
                            "answer_read:" + answerRead + "," +
                            "pay:" + pay + "," +
                            "is_mentor" + isMentor);

                    // 记录用户状态
                    if (activity.loginType == 0) { // 微博登录
                        app.prefs.setAccountName(activity.weiboNickname);
                        app.prefs.setLoginSign("1");
                    } else if (activity.loginType == 1) { // QQ登录
                        app.prefs.setAccountName(activity.qqNickname);
                        app.prefs.setLoginSign("1");
                    } else { // 账户登录
                        // Account logins keep the account name already saved in onLoginSuccess.
                        // Only loginType 0 (Weibo) and 1 (QQ) overwrite it with the nickname and
                        // set sign "1".
                        app.prefs.setLoginSign("0");
                        DebugLog.info("LoginActivity", "用户的帐号" + app.prefs.getAccountName());
                    }
                    Toast.makeText(activity, "登陆成功", Toast.LENGTH_SHORT).show();
                    // This is the end of the success chain. MainActivity receives the extra "tag"
                    // = true, and this activity is not finished here.
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("tag", true);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                } catch (JSONException e) {
                    // A parse failure stops the chain here: there is no navigation and no toast.
                    DebugLog.info("LoginActivity", "数据解析异常");
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    // Messages 2 and 5 trim the reply before parsing, while messages 0, 1, 3 and 6
                    // parse it as received.
                    JSONObject json = new JSONObject(result.trim());
                    int regTag = json.getInt("regTag");
                    if (regTag == 1) { // 成功
                        DebugLog.info("LoginActivity", "服务器IMEI接受成功");
                    } else if (regTag == 0) { // 失败
                        DebugLog.info("LoginActivity", "服务器IMEI接受失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    JSONObject json = new JSONObject(result);
                    //0:登录失败，1:登录成功
                    int regTag = json.getInt("regTag");
                    // optInt returns 0 when "first" is absent, so a missing flag counts as
                    // not-first and no avatar is uploaded.
                    int first = json.optInt("first");
                    if (regTag == 1) { // 成功
                        activity.uid = json.getString("uid");
                        activity.userPrefs.setUid(activity.uid);
                        activity.userPrefs.setIsAll(json.getString("isall"));
                        DebugLog.info("LoginActivity", "微博qq昵称上传成功");
                        // onLoginSuccess runs before the upload thread starts, so the user-center
                        // and avatar-save tasks are started first.
                        onLoginSuccess(json);
                        if (first == 1) {
                            // QQ或微博登录的时候，要将头像上传到服务器
                            if (activity.uid != null) {
                                DebugLog.info("LoginActivity", "第一次上传头像uid" + activity.uid);
                                RequestData requestData = new RequestData();
                                requestData.path = "/app_mentor/fast_upimg.php";
                                requestData.context = activity;
                                requestData.params = new HashMap<>();
                                requestData.params.put("uid", activity.uid);
                                // loginType 0 sends the Weibo avatar URL and 1 the QQ one. Any
                                // other type sends the upload request with no photo parameter.
                                if (activity.loginType == 0) { // 微博
                                    requestData.params.put("photo", activity.weiboAvatarUrl);
                                } else if (activity.loginType == 1) { // QQ
                                    requestData.params.put("photo", activity.qqAvatarUrl);
                                }
                                // Message 5 logs the outcome of an avatar upload.
                                new Thread(new AvatarUploadRunnable(activity, requestData)).start();
                            }
                        } else {
                            DebugLog.info("LoginActivity", "头像已经上传" + activity.uid);
                        }
                    } else if (regTag == 0) { // 失败
                        // Unlike message 0, a JSON parse error in this case only prints a stack
                        // trace, with no toast.
                        activity.loadingBar.setVisibility(View.GONE);
                        activity.loadingText.setVisibility(View.GONE);
                        int error = json.getInt("error");
                        //获取错误信息的状态码
                        if (error == 1) {
                            Toast.makeText(activity, "用户名错误", Toast.LENGTH_SHORT).show();
                        } else if (error == 2) {
                            Toast.makeText(activity, "密码错误", Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                DebugLog.info("LoginActivity", "微博请求数据成功......" + result);
                try {
                    JSONObject json = new JSONObject(result);
                    // Both values are kept on the activity. Message 1 reads the nickname as the
                    // account name, and message 3 sends the image URL as photo.
                    activity.weiboNickname = json.getString("screen_name");
                    DebugLog.info("LoginActivity", "screen_name" + activity.weiboNickname);
                    activity.weiboAvatarUrl = json.getString("profile_image_url");
                    DebugLog.info("LoginActivity", "profile_image_url" + activity.weiboAvatarUrl);
                    RequestData request = new RequestData();
                    request.path = "/app_mentor/fast_login.php";
                    request.context = activity;
                    request.params = new HashMap<>();
                    // weiboUid was set by WeiboLoginListener from the OAuth bundle. The type and
                    // apptype values "1" mark Weibo, while QqUserInfoListener sends "0".
                    request.params.put("openid", activity.weiboUid);
                    request.params.put("nickname", activity.weiboNickname); // 用户昵称
                    request.params.put("type", "1"); // 登录类型（qq或者微博）
                    request.params.put("apptype", "1");
                    GlobalApplication app = (GlobalApplication) activity.getApplication();
                    // The nickname is stored as both account name and username before the server
                    // has confirmed the login.
                    app.prefs.setAccountName(activity.weiboNickname);
                    app.prefs.setUsername(activity.weiboNickname);
                    // FastLoginTask returns the server reply as message 3.
                    new Thread(new FastLoginTask(activity, request)).start();
                } catch (JSONException e) {
                    e.printStackTrace();
                    DebugLog.info("LoginActivity", "WeioBo帐号登录返回数据解析异常");
                }
                break;
            case 5:
                try {
                    JSONObject json = new JSONObject(result.trim());
                    //0:上传失败，1:上传成功
                    int regTag = json.getInt("regTag");
                    if (regTag == 1) {
                        DebugLog.info("LoginActivity", "头像上传成功");
                    } else if (regTag == 0) {
                        DebugLog.info("LoginActivity", "头像上传失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                try {
                    JSONObject json = new JSONObject(result);
                    String photo_netpath = json.getString("photo");// 图片网络路径
                    String integral = json.getString("integral");// 积分
                    String username = json.getString("username");// 用户名
                    String nickname = json.getString("nickname");// 真实姓名
                    String telephone = json.getString("telephone");// 电话
                    String district_cn = json.getString("district_cn");// 地址
                    String birth = json.getString("birth");// 生日
                    String grade = json.getString("grade");// 工作年限
                    String school = json.getString("school");// 毕业院校
                    String specialty_cn = json.getString("specialty_cn");// 主攻专业
                    String education = json.getString("education");// 学历
                    String train = json.getString("train");// 实习经历
                    String like_trade = json.getString("like_trade");// 喜欢的行业方向
                    DebugLog.info("LoginActivity", "photo_netpath:" + photo_netpath);
                    DebugLog.info("LoginActivity", "integral:" + integral);
                    DebugLog.info("LoginActivity", "username:" + username);
                    DebugLog.info("LoginActivity", "nickname:" + nickname);
                    DebugLog.info("LoginActivity", "telephone:" + telephone);
                    DebugLog.info("LoginActivity", "district_cn:" + district_cn);
                    DebugLog.info("LoginActivity", "birth:" + birth);
                    DebugLog.info("LoginActivity", "grade:" + grade);
                    DebugLog.info("LoginActivity", "school:" + school);
                    DebugLog.info("LoginActivity", "specialty_cn:" + specialty_cn);
                    DebugLog.info("LoginActivity", "education:" + education);
                    DebugLog.info("LoginActivity", "train:" + train);
                    DebugLog.info("LoginActivity", "like_trade:" + like_trade);
                    // This is a new UserPrefs over the "config" file rather than the application's
                    // app.prefs.
                    UserPrefs prefs = new UserPrefs(activity, "config");
                    prefs.setIntegral(integral);
                    prefs.setUsername(username);
                    prefs.setNickname(nickname);
                    prefs.setTelephone(telephone);
                    prefs.setDistrictCn(district_cn);
                    prefs.setBirth(birth);
                    prefs.setGrade(grade);
                    prefs.setSchool(school);
                    prefs.setSpecialtyCn(specialty_cn);
                    prefs.setEducation(education);
                    prefs.setTrain(train);
                    prefs.setLikeTrade(like_trade);
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // In finally, so IntegralTask and message 1 still follow even when this
                    // profile reply fails to parse.
                    new Thread(new IntegralTask(activity)).start();
                }
                break;
        }
    }
}

/*
 * Handles the loading screen's messages by their what code. Code 0 comes from the splash delay and
 * picks the next screen. Codes 1, 2 and 3 carry raw response strings from the picture, integral
 * and profile fetch tasks. Every case runs on the handler's looper thread, so the prefs writes and
 * navigation happen there rather than inside the fetch tasks. Each case catches and logs its own
 * parse errors, and no case retries. Cases 2 and 3 both write integral, so whichever response is
 * handled later wins.
 */
package com.ixrator.cloudmentor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.ImageUtil;
import com.ixrator.cloudmentor.util.UserPrefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class LoadingHandler extends Handler {
    final LoadingActivity activity;

    LoadingHandler(LoadingActivity loadingActivity) {
        activity = loadingActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // This is null for what=0, whose message has no obj; casting null is harmless, and result
        // is not used in that case.
        String result = (String) msg.obj;
        String photo_netpath;
        JSONObject json;
        String integral;
        String star;
        String ask_read;
        String answer_read;
        String pay;
        int is_mentor;
        String username;
        String nickname;
        String telephone;
        String district_cn;
        String birth;
        String grade;
        String school;
        String specialty_cn;
        String education;
        String train;
        String like_trade;
        switch (msg.what) {
            case 0:
                Intent intent;
                UserPrefs prefs = new UserPrefs(activity, "config");
                // The welcome screen wins whenever the config welcome tag is set. Otherwise, a
                // stored account goes to MainActivity if isAll is "1" and to
                // AlterMyFileByFirstActivity if not. With no account, the user goes to
                // LoginActivity.
                if (!prefs.isWelcomeTag()) {
                    if (activity.account != null) {
                        if (activity.prefs.getIsAll().equals("1")) {
                            intent = new Intent(activity, MainActivity.class);
                        } else {
                            intent = new Intent(activity, AlterMyFileByFirstActivity.class);
                        }
                    } else {
                        intent = new Intent(activity, LoginActivity.class);
                    }
                } else {
                    intent = new Intent(activity, WelcomeActivity.class);
                }
                activity.startActivity(intent);
                // Called right after startActivity so the slide animation applies to this
                // transition.
                activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                // Finishing removes the loading screen, so pressing back does not return to it.
                activity.finish();
                return;
            case 1:
                try {
                    // Trims the response before parsing and reads only its uid. Malformed text or
                    // a missing key lands in the catch below.
                    String uid = new JSONObject(result.trim()).getString("uid");
                    String filename = activity.getString(R.string.host) + uid;
                    // Downloads by the uid taken from the response. A null bitmap means nothing is
                    // saved and the success log is skipped.
                    Bitmap bm = ImageUtil.downloadBitmap(activity.getApplicationContext(), uid);
                    DebugLog.info("LoadingActivity", "存储：" + filename);
                    if (bm != null) {
                        ImageUtil.saveToFiles(activity, bm, "mypic");
                        DebugLog.info("LoadingActivity", "存储成功");
                        return;
                    }
                    return;
                } catch (JSONException e) {
                    DebugLog.info("LoadingActivity", "存储失败");
                    e.printStackTrace();
                    return;
                }
            case 2:
                try {
                    // Expects a JSON array and uses only its first object. An empty array or a
                    // missing field throws JSONException.
                    json = new JSONArray(result).getJSONObject(0);
                    integral = json.getString("integral");
                    star = json.getString("star");
                    ask_read = json.getString("ask_read");
                    answer_read = json.getString("answer_read");
                    pay = json.getString("pay");
                    // is_mentor is read as an int, so a non-numeric value also fails the whole
                    // case.
                    is_mentor = json.getInt("is_mentor");
                    // Every field is read before any prefs write, so a parse failure leaves all
                    // stored values unchanged.
                    activity.prefs.setIntegral(integral);
                    activity.prefs.setStar(star);
                    activity.prefs.setAskRead(ask_read);
                    activity.prefs.setAnswerRead(answer_read);
                    activity.prefs.setPay(pay);
                    activity.prefs.setIsMentor(is_mentor);
                    DebugLog.info("LoadingActivity", "integral:" + integral + ",star:" + star + ",ask_read:" + ask_read + ",answer_read:" + answer_read + ",pay:" + pay + ",is_mentor" + is_mentor);
                    return;
                } catch (JSONException e) {
                    DebugLog.info("LoadingActivity", "个人档案信息存储失败");
                    e.printStackTrace();
                    return;
                }
            case 3:
                try {
                    // Unlike case 2, this response is a single JSON object rather than an array.
                    json = new JSONObject(result);
                    photo_netpath = json.getString("photo");
                    integral = json.getString("integral");
                    username = json.getString("username");
                    nickname = json.getString("nickname");
                    telephone = json.getString("telephone");
                    district_cn = json.getString("district_cn");
                    birth = json.getString("birth");
                    grade = json.getString("grade");
                    school = json.getString("school");
                    specialty_cn = json.getString("specialty_cn");
                    education = json.getString("education");
                    train = json.getString("train");
                    like_trade = json.getString("like_trade");
                    DebugLog.info("LoadingActivity", "photo_netpath:" + photo_netpath);
                    DebugLog.info("LoadingActivity", "integral:" + integral);
                    DebugLog.info("LoadingActivity", "username:" + username);
                    DebugLog.info("LoadingActivity", "nickname:" + nickname);
                    DebugLog.info("LoadingActivity", "telephone:" + telephone);
                    DebugLog.info("LoadingActivity", "district_cn:" + district_cn);
                    DebugLog.info("LoadingActivity", "birth:" + birth);
                    DebugLog.info("LoadingActivity", "grade:" + grade);
                    DebugLog.info("LoadingActivity", "school:" + school);
                    DebugLog.info("LoadingActivity", "specialty_cn:" + specialty_cn);
                    DebugLog.info("LoadingActivity", "education:" + education);
                    DebugLog.info("LoadingActivity", "train:" + train);
                    DebugLog.info("LoadingActivity", "like_trade:" + like_trade);
                    // As in case 2, writes start only after every field has parsed, so a missing
                    // key stores nothing. photo is logged but not stored.
                    activity.prefs.setIntegral(integral);
                    activity.prefs.setUsername(username);
                    activity.prefs.setNickname(nickname);
                    activity.prefs.setTelephone(telephone);
                    activity.prefs.setDistrictCn(district_cn);
                    activity.prefs.setBirth(birth);
                    activity.prefs.setGrade(grade);
                    activity.prefs.setSchool(school);
                    activity.prefs.setSpecialtyCn(specialty_cn);
                    activity.prefs.setEducation(education);
                    activity.prefs.setTrain(train);
                    activity.prefs.setLikeTrade(like_trade);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            // Unknown codes are ignored.
            default:
                return;
        }
    }
}

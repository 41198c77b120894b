/*
 * Applies the results of InteractActivity's background tasks on the UI thread, choosing by the
 * code each task sets. The codes are 0 for the mentor intro from MentorIntroLoader, 1 for the head
 * image from InteractHeadImageLoader, 2 for the booked date and time from PlansLoader, 3 for the
 * question list from AskListLoader, and 4 for PlanningSubmitTask's reply. Every branch but 1
 * parses msg.obj as a JSON string and writes to the activity's views and fields. A JSON error is
 * printed and leaves the views as they were. Branch 0 starts the image download, whose completion
 * arrives later as code 1.
 */
package com.ixrator.cloudmentor;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.ixrator.cloudmentor.model.MentorInfo;
import com.ixrator.cloudmentor.util.DebugLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class InteractHandler extends Handler {
    final InteractActivity activity;

    InteractHandler(InteractActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // The code 1 message carries no obj, so obj is null for it and the log prints "data:null".
        String obj = (String) msg.obj;
        DebugLog.info("InteractActivity", "data:" + obj);
        switch (msg.what) {
            case 0:
                try {
                    JSONObject jsonObject = new JSONObject(obj);
                    // status is stored on the activity before the other fields are read, so a
                    // reply missing a later field still leaves status updated while the views stay
                    // unchanged.
                    this.activity.status = jsonObject.getString("status");
                    String typeString = null;
                    int type = jsonObject.getInt("type");
                    this.activity.mentorName = jsonObject.getString("mentor");
                    String mentorUrl = jsonObject.getString("headimg");
                    String explain = jsonObject.getString("explain");
                    String range = jsonObject.getString("range");
                    this.activity.mentorId = jsonObject.getString("mid");
                    String is_float = jsonObject.getString("is_float");
                    DebugLog.info("InteractActivity", "获取的is_float...." + is_float);
                    // Only "1" shows the ask button; any other value hides it.
                    if (is_float.equals("1")) {
                        this.activity.askButton.setVisibility(View.VISIBLE);
                    } else {
                        this.activity.askButton.setVisibility(View.GONE);
                    }
                    // A type outside 1 to 3 leaves typeString null, and the sentence below then
                    // shows the text "null" in its place.
                    switch (type) {
                        case 1:
                            typeString = "标准";
                            break;
                        case 2:
                            typeString = "金牌";
                            break;
                        case 3:
                            typeString = "钻石";
                            break;
                    }
                    this.activity.topTextView.setText("您购买的是" + this.activity.mentorName + "老师的" + typeString + "服务，即将享受导师为您服务的全程六次一对一服务内容");
                    // Each code 0 message starts another download thread, which stores
                    // mentorBitmap and then sends code 1.
                    new Thread(new InteractHeadImageLoader(this.activity, mentorUrl)).start();
                    // Status "1" to "6" picks the matching ruler image, and any other value falls
                    // back to interact_ruler10. Only "6" also makes timeOkView unclickable, and
                    // nothing here makes it clickable again.
                    if (this.activity.status.equals("1")) {
                        this.activity.statusImageView.setImageResource(R.drawable.interact_ruler11);
                    } else if (this.activity.status.equals("2")) {
                        this.activity.statusImageView.setImageResource(R.drawable.interact_ruler12);
                    } else if (this.activity.status.equals("3")) {
                        this.activity.statusImageView.setImageResource(R.drawable.interact_ruler13);
                    } else if (this.activity.status.equals("4")) {
                        this.activity.statusImageView.setImageResource(R.drawable.interact_ruler14);
                    } else if (this.activity.status.equals("5")) {
                        this.activity.statusImageView.setImageResource(R.drawable.interact_ruler15);
                    } else if (this.activity.status.equals("6")) {
                        this.activity.statusImageView.setImageResource(R.drawable.interact_ruler16);
                        this.activity.timeOkView.setClickable(false);
                    } else {
                        this.activity.statusImageView.setImageResource(R.drawable.interact_ruler10);
                    }
                    this.activity.mentorNameView.setText(this.activity.mentorName);
                    this.activity.explainView.setText("签    名：" + explain);
                    this.activity.rangeView.setText("擅长领域：" + range);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                // InteractHeadImageLoader assigns mentorBitmap before sending code 1, so this
                // reads the downloaded result.
                this.activity.mentorPicView.setImageBitmap(this.activity.mentorBitmap);
                return;
            case 2:
                try {
                    JSONObject datetime = new JSONObject(obj);
                    // Only error "1" leaves the views alone, while a reply with no "error" field
                    // throws into the catch.
                    if (!datetime.getString("error").equals("1")) {
                        String date = datetime.getString("date");
                        String time = datetime.getString("time");
                        this.activity.dateView.setText(date);
                        this.activity.timeView.setText(time);
                        return;
                    }
                    return;
                } catch (JSONException e1) {
                    DebugLog.info("InteractActivity", "数据解析异常");
                    e1.printStackTrace();
                    return;
                }
            case 3:
                try {
                    JSONArray array = new JSONObject(obj).getJSONArray("problem");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj2 = array.getJSONObject(i);
                        String pidString = obj2.getString("pid");
                        String nameString = obj2.getString("name");
                        MentorInfo info = new MentorInfo();
                        // Each problem's pid goes into the name field and its text into remark,
                        // which InteractItemClickListener and ProblemListAdapter read back.
                        info.setName(pidString);
                        info.setRemark(nameString);
                        // Entries are appended to mentorList without clearing it first.
                        this.activity.mentorList.add(info);
                    }
                    // The adapter is set before the empty check, and an empty list swaps in
                    // showTextView.
                    this.activity.listView.setAdapter(new ProblemListAdapter(this.activity));
                    DebugLog.info("InteractActivity", "list.isEmpty():" + this.activity.mentorList.isEmpty());
                    if (this.activity.mentorList.isEmpty()) {
                        this.activity.listView.setVisibility(View.GONE);
                        this.activity.showTextView.setVisibility(View.VISIBLE);
                        return;
                    }
                    this.activity.listView.setVisibility(View.VISIBLE);
                    this.activity.showTextView.setVisibility(View.GONE);
                    return;
                } catch (JSONException e2) {
                    DebugLog.info("InteractActivity", "咨询记录数据解析异常");
                    e2.printStackTrace();
                    return;
                }
            case 4:
                try {
                    // regTag "0" means the submit failed, "1" succeeded, and "2" means the chosen
                    // time expired. Other values show nothing.
                    String regTag = new JSONObject(obj).getString("regTag");
                    if (regTag.equals("0")) {
                        Toast.makeText(this.activity, "提交失败", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (regTag.equals("1")) {
                        Toast.makeText(this.activity, "提交成功", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (regTag.equals("2")) {
                        Toast.makeText(this.activity, "预约时间过期，请重新预约", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        return;
                    }
                } catch (JSONException e3) {
                    // A reply without regTag shows no toast, only the log line.
                    DebugLog.info("InteractActivity", "数据解析异常");
                    e3.printStackTrace();
                    return;
                }
            default:
                return;
        }
    }
}

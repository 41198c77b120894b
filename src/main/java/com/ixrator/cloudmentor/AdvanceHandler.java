/*
 * Turns a JSON reply into a list of class entries on the UI thread. On message code 0 it reads the
 * "error" field, and "1" shows a no-data message. Otherwise each element of the "class" array
 * becomes a ClassInfo appended to the activity's items list, then an AdvanceListAdapter is
 * attached and the list replaces the empty text. A parse failure shows a load-failure message
 * instead, and other message codes are ignored.
 */
package com.ixrator.cloudmentor;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixrator.cloudmentor.model.ClassInfo;
import com.ixrator.cloudmentor.util.DebugLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AdvanceHandler extends Handler {
    final AdvanceActivity activity;

    AdvanceHandler(AdvanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // obj is cast before the switch, so every message must carry a String or null, even for
        // codes that are then ignored.
        String jsonString = (String) msg.obj;
        switch (msg.what) {
            case 0:
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    // A reply with no "error" field makes getString throw, which lands in the
                    // catch and shows the failure text.
                    if (jsonObject.getString("error").equals("1")) {
                        DebugLog.info("AdvanceActivity", "无数据");
                        this.activity.emptyText.setText("无数据");
                        return;
                    }
                    JSONArray jsonArray = jsonObject.getJSONArray("class");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // A missing field in entry i throws after entries 0 to i-1 were already
                        // added to items, so those stay in the list while no adapter is set.
                        JSONObject jo = jsonArray.getJSONObject(i);
                        String classId = jo.getString("class_id");
                        String className = jo.getString("class_name");
                        String classType = jo.getString("class_type");
                        String classImg = jo.getString("class_img");
                        String classTime = jo.getString("class_time");
                        String classUrl = jo.getString("class_url");
                        DebugLog.info("AdvanceActivity", "获取的imgurl....." + classImg);
                        ClassInfo itemInfo = new ClassInfo();
                        itemInfo.setClassId(classId);
                        itemInfo.setClassName(className);
                        itemInfo.setClassType(classType);
                        itemInfo.setClassImg(classImg);
                        itemInfo.setClassTime(classTime);
                        itemInfo.setClassUrl(classUrl);
                        // Entries are appended to whatever items already holds; nothing here
                        // clears it first.
                        this.activity.items.add(itemInfo);
                    }
                    // The list is shown only after every entry has parsed.
                    this.activity.listView.setAdapter(new AdvanceListAdapter(this.activity));
                    this.activity.emptyText.setVisibility(View.GONE);
                    this.activity.listView.setVisibility(View.VISIBLE);
                    return;
                } catch (JSONException e) {
                    DebugLog.info("AdvanceActivity", "数据解析错误");
                    e.printStackTrace();
                    this.activity.emptyText.setText("数据加载失败");
                    return;
                }
            default:
                return;
        }
    }
}

/*
 * Fetches both partners' avatars on a worker thread. It asks getTwoUserPic.php for picture paths
 * and names, downloads both pictures, stores them in myAvatar and the static ChatActivity.avatar,
 * and posts message 2 so the handler puts the other side's avatar and name on the list. It needs
 * ownerId and peerId, so it must start after case 0 has set them.
 */
package com.ixrator.cloudmentor;

import android.graphics.Bitmap;
import android.os.Message;

import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.ImageUtil;
import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/** 获取双方的头像的后台任务 */
final class LoadUserPicsRunnable implements Runnable {
	final ChatActivity activity;

	LoadUserPicsRunnable(ChatActivity activity){
		this.activity=activity;
	}
	
@Override
public final void run() {
	RequestData data = new RequestData();
	data.path = "/app_mentor/getTwoUserPic.php";
	data.context = this.activity;
	data.params = new HashMap<String,String>();
	data.params.put("uid", this.activity.myId);
	data.params.put("pid", ChatActivity.pid);
	// mid names the other party: peerId when the user owns the question, otherwise ownerId.
	data.params.put("mid", (this.activity.myId.equals(this.activity.ownerId))? this.activity.peerId :this.activity.ownerId);
	DebugLog.info("ChatActivity", "uid:" + this.activity.recordUid +",mid:"+ this.activity.recordMid);
	Bitmap otherPicBitmap, myPicBitmap;
	String json = (String) NetUtil.post(data);
	JSONObject jsonObject;
	try {
		// A JSON error or a missing field ends the task without message 2, so the list keeps the
		// labels set in case 0.
		jsonObject = new JSONObject(json);
		// uid and mid in the reply hold picture paths, and uid_name and mid_name the names.
		// mid_name goes into mentorName, which case 2 shows as the other side's name, and into
		// otherName, which the receiver gives pushed replies.
		String myPicPath = jsonObject.getString("uid");
		String mentorPicPath = jsonObject.getString("mid");
    	ChatActivity.otherName = jsonObject.getString("mid_name");
    	this.activity.mentorName = jsonObject.getString("mid_name");
		DebugLog.info("ChatActivity", "MyPicPath:" + myPicPath +",OtherPicPath"+ mentorPicPath);
		DebugLog.info("ChatActivity", "otherName:" + ChatActivity.otherName);
		// 下载图片到缓存
		myPicBitmap = ImageUtil.downloadBitmap(activity, myPicPath);
		otherPicBitmap = ImageUtil.downloadBitmap(activity, mentorPicPath);
		this.activity.myAvatar=myPicBitmap;
		ChatActivity.avatar=otherPicBitmap;
		Message message = new Message();
		// 更新对方的头像
		message.what = 2;
		this.activity.handler.sendMessage(message);
	} catch (JSONException e) {
		e.printStackTrace();
	}
	}
}

/*
 * Sends a picture as a chat message in two steps on a worker thread. It saves the bitmap to the
 * app's files as tempPic and uploads it to up_img.php. When regTag is 1, it sends the returned
 * imgurl as a type 1 message through a new SendMessageRunnable. The prefs tag is cleared in the
 * constructor and set again only on that success, so it stays false if the upload fails or its
 * reply does not parse.
 */
package com.ixrator.cloudmentor;

import android.graphics.Bitmap;

import com.ixrator.cloudmentor.global.GlobalApplication;
import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.ImageUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片上传任务
 * 
 * 上传图片到服务器，如果成功获取到imgurl，把它作为图片消息发送出去
 */
final class UploadPictureRunnable implements Runnable {
	final ChatActivity activity;
	private Bitmap bitmap;

	public UploadPictureRunnable(ChatActivity activity, Bitmap bitmap) {
		this.activity = activity;
		this.bitmap = bitmap;
		// The picture bubble shows its progress while the flag is false; run() sets it once uploaded.
		((GlobalApplication) activity.getApplication()).prefs.setTag(false);
	}

	@Override
	public final void run() {

		String tempKey = "tempPic";
		// The saved file and the upload call use the same name, tempPic, and every upload reuses
		// it.
		ImageUtil.saveToFiles(this.activity, bitmap, "tempPic");
		//向服务器发送上传请求
		String json = ImageUtil.uploadAvatar( activity,
				"/app_mentor/up_img.php", tempKey,this.activity.myId);
		JSONObject jsonObj;
		try {
			jsonObj=new JSONObject(json);
			int regTag = jsonObj.getInt("regTag");
			//regTag==1 获取imgurl成功  regTag=0 获取imgurl失败
			//如果成功获取到了解析url
			switch (regTag) {
			// Failure only writes a log line: no send request starts, so no message 1 reaches the
			// handler for this picture.
			case 0:
				DebugLog.info("ChatActivity", "上传图片失败，获取imgurl失败");
				break;
				
			case 1:
				DebugLog.info("ChatActivity", "上传图片成功，获取imgurl成功");
				//url代表上传上去得到的chatImg服务器地址
				String url=jsonObj.getString("imgurl");
				DebugLog.info("ChatActivity", "上传图片成功，获取imgurl"+url);
				RequestData data = new RequestData();
				// 设置文件路径
				data.path = "/app_mentor/sendmessage.php";
				data.context = this.activity;
				data.params = new HashMap<String, String>();
				data.params.put("pid", ChatActivity.pid);
				data.params.put("sender", this.activity.myId);
				// recver is the other party, chosen as in LoadUserPicsRunnable: peerId when the
				// user owns the question, otherwise ownerId.
				data.params.put("recver", (this.activity.myId.equals(this.activity.ownerId))? this.activity.peerId :this.activity.ownerId);
				data.params.put("content", url);
				// Type 1 marks a picture, the same value ChatMessageHandler treats as a picture
				// when loading history.
				data.params.put("type",  "1");
				//既然以及确定了可以发送图片，改变prefs里存的boolean值
				GlobalApplication app=(GlobalApplication) this.activity.getApplication();
				app.prefs.setTag(true);
				SendMessageRunnable sendMessage = new SendMessageRunnable(this.activity, data);
				new Thread(sendMessage).start();
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}

/*
 * Handles JPush broadcasts, and acts only while a uid is stored in the "config" preferences. A
 * custom message carries a JSON payload about a conversation. When the signed-in user is one of
 * its two parties, the message is rebroadcast to a chat screen already in front, or a system
 * notification is posted that opens the chat for that pid. Opening a JPush notification starts the
 * chat screen, and the other actions are only logged.
 */
package com.ixrator.cloudmentor.receiver;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.ixrator.cloudmentor.ChatActivity;
import com.ixrator.cloudmentor.R;
import com.ixrator.cloudmentor.model.MediaItem;
import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.UserPrefs;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义极光消息接收者
 * 在onReceive方法中获取Intent对象，可以通过Intent获取JPush的内置消息等
 */
public class MyReceiver extends BroadcastReceiver {
	/**
	 * Builds a debug dump with one line per extra. The notification id is stored as an int, so it
	 * is read with getInt, and every other key is read with getString.
	 */
	private static String bundleToString(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)){
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.d("MyReceiver", "onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));
		UserPrefs prefs = new UserPrefs(context, "config");
    	String uid = prefs.getUid();
    	//仅在用户已登录时处理推送
    	if (uid != null) {
		//rid为寄居在极光云服务器的用户id
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d("MyReceiver", "接收Registration Id : " + regId);
		} else if (JPushInterface.ACTION_UNREGISTER.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d("MyReceiver", "接收UnRegistration Id : " + regId);
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			if (uid != null) {
				Log.d("MyReceiver", "接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
				// The payload is a JSON object with pid at top level and a content object holding
				// uid, mid, first, problem, createtime, type and isask.
				String data = bundle.getString(JPushInterface.EXTRA_EXTRA).toString();
				DebugLog.info("MyReceiver", "data:" + data);
				try {
					JSONObject dataJson = new JSONObject(data);
					JSONObject content = dataJson.getJSONObject("content");
					String pid = dataJson.getString("pid");
					String cUserID = content.getString("uid");
					String mUserID = content.getString("mid");
					
					String first = content.getString("first");
					
					//获取当前正在运行的activity
					ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	                // Only the top task is fetched, and its top activity decides between an in-app
	                // update and a notification.
	                List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
	                String currentActivityName = runningTaskInfos.get(0).topActivity.getClassName();
	                DebugLog.info("SystemUtil", "currentActivityName:" + currentActivityName);
	                // The check compares the fully qualified class name as a string.
	                boolean isChatActive = (currentActivityName != null && currentActivityName.equals("com.ixrator.cloudmentor.ChatActivity"));
	                if (isChatActive) {
	                	// Messages for conversations the user is not part of are dropped in both
	                	// branches.
	                	if (cUserID.equals(uid) || mUserID.equals(uid)) {
	                		//组装消息内容，发送到ChatActivity
	                		MediaItem item = new MediaItem();
	                		// The title is the other party. With uid 7, content uid 7 and mid 9,
	                		// mid differs from uid, so the title is 9. With uid 9, it would be 7.
	                		String name = mUserID.equals(uid) ? cUserID : mUserID;
	                		item.setTitle(name);
	                		item.setSubtitle(content.getString("problem"));
	                		item.setContent(content.getString("createtime"));
	                		// The media item fields carry chat data here: type goes into duration
	                		// and isask goes into size.
	                		item.setDuration(content.getInt("type"));
	                		item.setSize(content.getInt("isask"));
	                		
	                		//发送广播到ChatActivity更新界面数据
	                		if (!first.equals("0")) {
								Intent intentBroadcast = new Intent();
								// Only receivers registered for this action string get the pid and
								// item.
								intentBroadcast.setAction("com.ixrator.cloudmentor.receiver.message");
								intentBroadcast.putExtra("pid", pid);
								intentBroadcast.putExtra("content", item);
								context.sendBroadcast(intentBroadcast);
	                		}
							DebugLog.info("MyReceiver", "当前栈顶为ChatActivity");
	                	}
	                } else {
	                	//弹出通知消息
	                	if (cUserID.equals(uid) || mUserID.equals(uid)) {
    						// A fixed id makes each new reply replace the previous notification
    						// instead of stacking.
    						int notificationID = 1;
    		                //获取NotificationManager实例
    		                NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE); 
    		
    		                //实例化Notification
    		                Notification notification = new Notification(R.drawable.ic_launcher,"帮你找工作有新回复",System.currentTimeMillis());
    		
    		                //设置通知栏点击后自动消失
    		                notification.flags = Notification.FLAG_AUTO_CANCEL;
    		                Intent intentChat = new Intent(context, ChatActivity.class);
    		                intentChat.putExtra("pid", pid);
    		                // With request code 0 and FLAG_UPDATE_CURRENT, a pending intent
    		                // already issued is reused with its extras replaced, so a tap opens
    		                // the latest pid.
    		                PendingIntent pIntent = PendingIntent.getActivity(context, 0, intentChat, PendingIntent.FLAG_UPDATE_CURRENT);
    		                notification.setLatestEventInfo(context, "有新回复", "请点击", pIntent);
    		
    		                //通过通知管理器发送通知
    		                notificationManager.notify(notificationID, notification);
		                	DebugLog.info("MyReceiver", "弹出通知栏");
                	}
	                }
				} catch (JSONException e) {
					e.printStackTrace();
					DebugLog.info("MyReceiver", "数据解析异常");
				}
			}
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Log.d("MyReceiver", "接收到推送下来的通知");
			int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.d("MyReceiver", "接收到推送下来的通知的ID: " + notificationId);
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.d("MyReceiver", "用户点击打开了通知");
			//打开自定义的Activity
			Intent i = new Intent(context, ChatActivity.class);
			// Starting an activity from a receiver context needs a new task. This intent carries
			// no pid.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
		} else {
			Log.d("MyReceiver", "Unhandled intent - " + intent.getAction());
		}
    	}
	}
}

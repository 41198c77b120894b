package com.ixrator.cloudmentor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.ixrator.cloudmentor.model.MediaItem;
import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.ImageUtil;

/**
 * Adds broadcast messages to the open chat. It reads and writes ChatActivity's static fields, so
 * those must already be set.
 */
public class ChatActivity$ChatReceiver extends BroadcastReceiver{
	@Override
	public void onReceive(Context context, Intent intent) {
		String newPid = intent.getStringExtra("pid");
		MediaItem newMessage = (MediaItem) intent.getSerializableExtra("content");
		DebugLog.info("ChatActivity", "收到广播,newPid:"+newPid);
		
		// A missing pid or one for another question is only logged.
		if(newPid!=null&&newPid.equals(ChatActivity.pid)){
			// 创建一个新的item来保存数据
			MediaItem item=new MediaItem();
			// Count 0 marks an incoming message.
			item.setCount(0);
			item.setExtra(ChatActivity.otherName);
			item.setTitle(newMessage.getTitle());
			item.setContent(newMessage.getContent());
			item.setDuration(newMessage.getDuration());
			// Duration selects the type. 0 is text, and 1 is a picture whose subtitle holds the
			// download path.
			switch(newMessage.getDuration()){
				// 文字
				case 0:
					item.setSubtitle(newMessage.getSubtitle());
					break;
				case 1:
					// 设置图像
					item.setThumbnail(BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_launcher));
					// 图片地址
					String path = newMessage.getSubtitle();
					DebugLog.info("ChatActivity", "path:"+path);
					// The picture is fetched off the main thread, and the list is redrawn once it is in.
					new Thread(new Runnable() {
						public void run() {
							item.setImage(ImageUtil.downloadBitmap(context, path));
							ChatActivity.listView.post(new Runnable() {
								public void run() {
									ChatActivity.adapter.notifyDataSetChanged();
								}
							});
						}
					}).start();
					break;		
			}
			
			// 大头像
			item.setThumbnail(ChatActivity.avatar);
			
			ChatActivity.chatList.add(item);
			ChatActivity.adapter.notifyDataSetChanged();
			// 设置选中位置
			ChatActivity.listView.setSelection(ChatActivity.listView.getCount()-1);
			// Makes the owner's next back press show the adopt dialog.
			ChatActivity.hasNewMessage = true;
			DebugLog.info("ChatActivity", "list的长度："+ChatActivity.chatList.size());
		}
		else{
			DebugLog.info("ChatActivity", "list为空");
		}
	}
	
}

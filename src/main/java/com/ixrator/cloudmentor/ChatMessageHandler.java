/*
 * Applies, keyed by msg.what, the results that background tasks post to ChatActivity.handler.
 * Message 0 carries the first chat-history JSON: it fills the static chatList, records who owns
 * the question, and starts the avatar and picture downloads, which later post 2 and 4 to refresh
 * the list. Messages 1 and 3 carry the server replies to a sent message and to an adopt request,
 * and their regTag picks a toast. The handler shares state with those tasks through ChatActivity's
 * static fields and pendingParams.
 */
package com.ixrator.cloudmentor;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.ixrator.cloudmentor.adapter.ChatMessageAdapter;
import com.ixrator.cloudmentor.model.MediaItem;
import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.ImageUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 消息处理器 */
final class ChatMessageHandler extends Handler {
	final ChatActivity activity;

	ChatMessageHandler(ChatActivity activity){
		this.activity=activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// 第一次获取聊天内容
		case 0:
			String json = (String) msg.obj;
			// These two exact strings stand for a failed request in place of JSON. Both turn the
			// loading label into a clickable retry prompt.
			if (json.equals("网络异常")) {
				this.activity.loadingText.setText("加载失败，点击刷新");
				this.activity.loadingText.setClickable(true);
				ChatActivity.setRefreshClickListener(this.activity, this.activity.loadingText);
				break;
			}
			// 服务器内部错误
			else if (json.equals("服务器内部错误")) {
				this.activity.loadingText.setText("加载失败，点击刷新");
				this.activity.loadingText.setClickable(true);
				ChatActivity.setRefreshClickListener(this.activity, this.activity.loadingText);
				break;
			} else {
				DebugLog.info("ChatActivity", "json:第一次获取的数据" + json);
			}
			// 数据解析
			try {
				JSONArray jsonArray = new JSONArray(json);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObj = jsonArray.getJSONObject(i);
					// The first record sets who asked (uid) and who answers (mid) for the whole
					// chat. Later records only update recordUid and recordMid.
					if(i==0){
						this.activity.ownerId = jsonObj.getString("uid");
						this.activity.peerId = jsonObj.getString("mid");
					}
					this.activity.recordMid = jsonObj.getString("mid");
					this.activity.recordUid = jsonObj.getString("uid");
					String createtime = jsonObj.getString("createtime");
					int type = jsonObj.getInt("type");
					DebugLog.info("ChatActivity", "type:" +type );
					String problem = jsonObj.getString("problem");
					int isAsk = jsonObj.getInt("isask");
					
					// Only the first record's status sets the static hasNewMessage flag: 0 clears
					// it and any other value sets it.
					if (i==0) {
					
					switch (jsonObj.getInt("status")) {
					case  0:
						ChatActivity.hasNewMessage=false;
						break;						
					default:
						ChatActivity.hasNewMessage=true;
						break;
					}
					}
					// 给MediaItem赋值
					// extra存的就是说话人
					MediaItem item1 = new MediaItem();
					// isask 0 is a student line, counted as ours (count 1, local file mypic as
					// thumbnail) when its uid equals myId. isask 1 is a mentor line, ours when its
					// mid equals myId. Any other isask value leaves the item's extra and count
					// unset.
					if (isAsk == 0) {
						if (this.activity.recordUid.equals(this.activity.myId)) {
							item1.setExtra("我");
							// Count --说话人
							item1.setCount(1);
							Bitmap myBitmap = ImageUtil.loadLocalBitmap(
									this.activity, "mypic");
							item1.setThumbnail(myBitmap);
						} else {
							item1.setExtra("学生");
							item1.setCount(0);
						}
					} else if (isAsk == 1) {
						item1.setExtra("导师");
						if (this.activity.recordMid.equals(this.activity.myId)) {
							item1.setCount(1);
						} else {
							item1.setCount(0);
						}
					}
					// Title 存的是什么？ 存的是uid
					item1.setTitle(this.activity.recordUid);
					// Content 存的是 时间
					item1.setContent(createtime);
					switch (type) {
					// 文字
					case 0:
						item1.setSubtitle(problem);
						break;
					// 图片
					case 1:
						// A picture starts as a disabled placeholder, and pendingParams maps i to
						// its address. ImageDownloadRunnable reads that key as a chatList index,
						// so the two line up only when chatList was empty before this load.
						Resources res = this.activity.getResources();
						BitmapDrawable drawable = (BitmapDrawable) res
								.getDrawable(R.drawable.pic_loading);
						Bitmap bitmap = drawable.getBitmap();
						item1.setImage(bitmap);
						item1.setEnabled(false);
						this.activity.pendingParams.put(i, problem);
						break;
					}
					// Duration(持续时间) 存的是消息类型
					item1.setDuration(type);
					ChatActivity.chatList.add(item1);
					// A fresh adapter over chatList is set for each record, and the loading label
					// is hidden on the first one. An empty array leaves the label showing while
					// the download threads still start.
					ChatActivity.adapter = new ChatMessageAdapter(this.activity,
							ChatActivity.chatList);
					ChatActivity.listView.setAdapter(ChatActivity.adapter);
					this.activity.rootLayout.setVisibility(View.VISIBLE);
					this.activity.loadingText.setVisibility(View.GONE);
				}
				// Both downloads start only after the whole array has parsed. A JSONException on
				// any record skips them and shows the retry prompt, but records added before it
				// stay in chatList.
				LoadUserPicsRunnable r=new LoadUserPicsRunnable(this.activity);
				new Thread(r).start();
				ImageDownloadRunnable r2=new ImageDownloadRunnable(activity);
				new Thread(r2).start();
			} catch (JSONException e) {
				DebugLog.info("ChatActivity", "数据解析错误");
				this.activity.loadingText.setText("加载失败，点击刷新");
				this.activity.loadingText.setClickable(true);
				ChatActivity.setRefreshClickListener(this.activity, this.activity.loadingText);
				e.printStackTrace();
			}
			break;
		case 1:
			String json1=(String) msg.obj;
			DebugLog.info("ChatActivity", "json:"+json1);
			// The picture bubble state and the list refresh happen before the reply is parsed,
			// whatever regTag turns out to be.
			this.activity.photoMessage.setState(1);
			ChatActivity.adapter.notifyDataSetChanged();
			DebugLog.info("ChatActivity", "适配器改变");
			try {
				JSONObject jsonObject=new JSONObject(json1);
				int regTag=jsonObject.getInt("regTag");
				//regTag==0 失败  regTag==1 提交成功  regTag==2 已被别人抢答
				switch (regTag) {
				case 0:	
				    Toast.makeText(activity, "发送失败", Toast.LENGTH_SHORT).show();
					break;
				case 1:
					DebugLog.info("ChatActivity","问题发送成功");
					break;
				case 2:
					Toast.makeText(activity, "该问题已被别人抢答，请选择其它题", Toast.LENGTH_SHORT)
					.show();
					break;
					
				default:
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}finally{
				// Re-enabled in finally, so a reply that fails to parse does not leave the send
				// button dead.
				this.activity.sendButton.setClickable(true);
			}
			break;
		// Posted by LoadUserPicsRunnable after avatar and mentorName are stored. If the other
		// side's download gave null, count 0 items get a null thumbnail.
		case 2:
			DebugLog.info("ChatActivity","获取图片成功" );
			DebugLog.info("ChatActivity", "otherPicBitmap == null:"+(ChatActivity.avatar==null)+
					",myPicBitmap == null:"+(this.activity.myAvatar == null));
			for(int i=0;i<ChatActivity.chatList.size();i++){
				MediaItem item =(MediaItem) ChatActivity.chatList.get(i);
				// Count 0 items get the other side's avatar and the name held in mentorName. Count
				// 1 items keep their own thumbnail.
				switch (item.getCount()) {
				case 0:
					item.setThumbnail(ChatActivity.avatar);
					item.setExtra(this.activity.mentorName);
					break;
				case 1:
					item.setExtra("我");
					break;
				}
			}
			DebugLog.info("ChatActivity","获取对话双方的头像adapter改变");
			ChatActivity.adapter.notifyDataSetChanged();
			break;
		// The reply from SubmitAgreeRunnable. It arrives after the chat screen has already called
		// finish(), and the toasts still use the activity as their context.
		case 3:
			String json2=(String) msg.obj;
			DebugLog.info("ChatActivity", "json:"+json2);
			try {
				JSONObject jsonObject2=new JSONObject(json2);
				int regTag=jsonObject2.getInt("regTag");
				//0--失败 1--成功 2---未评论，不能采纳
				switch (regTag) {
				case 0:
					Toast.makeText(activity, "采纳失败", Toast.LENGTH_SHORT).show();
					break;
				case 1:
					Toast.makeText(activity, "已成功采纳", Toast.LENGTH_SHORT).show();
					break;
				case 2:
					Toast.makeText(activity, "导师未回复，请等待回复后采纳", Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		// Posted once by ImageDownloadRunnable after every pending picture has its image, so one
		// refresh redraws them all.
		case 4:
			DebugLog.info("ChatActivity","获取聊天图片adapter改变" );
			ChatActivity.adapter.notifyDataSetChanged();	
			break;

		}
	}

}

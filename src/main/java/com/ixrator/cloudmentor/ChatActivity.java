/*
 * Chat screen for one question id (pid), where the current user swaps text and picture messages
 * with the other side. initViews reads the user id and pid, then starts a background load of the
 * reply history. A sent text is posted to the server on its own thread and added to the list at
 * once. A picture comes from the camera or gallery, passes through a crop activity, and is then
 * uploaded, cached and added to the list. ChatReceiver adds incoming messages through the static
 * fields, and it sets the flag that makes the question owner's back press open the adopt dialog.
 */
package com.ixrator.cloudmentor;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrator.cloudmentor.adapter.ChatMessageAdapter;
import com.ixrator.cloudmentor.global.GlobalApplication;
import com.ixrator.cloudmentor.model.MediaItem;
import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.ImageUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Chat screen for one question. The list, adapter, view, pid, avatar and new-message flag are
 * static so ChatReceiver can append incoming messages. Those fields hold whatever the
 * last initViews set.
 */
public class ChatActivity extends BaseActivity{	
	
	/**
	 * ChatReceiver uses this as the sender label on every incoming item. It stays empty unless
	 * something else sets it.
	 */
	static String otherName="";
	private String imageName;
	static String pid;
	String myId;
	String peerId;				// 对方ID
	String ownerId;				// 问题主人ID
	TextView loadingText;
	/**
	 * Raw list of MediaItem rows. initViews replaces it with a new list each time, so a receiver
	 * broadcast always goes to the newest screen's list.
	 */
	static List chatList;
	static ChatMessageAdapter adapter;
	static ListView listView;
	RelativeLayout rootLayout;
	Button sendButton;
	static Bitmap avatar;			// 对方头像
	private Button backButton;
	private Button picButton;
	private EditText inputEdit;
	
	/**
	 * The last picture message built from a crop result. initViews resets it to an empty item.
	 */
	MediaItem photoMessage;
	
	Bitmap myAvatar;
	/**
	 * This is unboxed when a crop result arrives, so it must hold a value before the crop returns.
	 */
	Boolean useCamera;
	/**
	 * Set true by ChatReceiver. While it is true, the owner's back press shows the adopt dialog
	 * instead of closing the screen.
	 */
	static boolean hasNewMessage;
	
	String recordUid;
	String recordMid;
	
	/**
	 * Fixed temp.jpg on external storage. photoUri points to it and serves as the crop source for
	 * request code 1.
	 */
	private File tempFile ;
	Uri photoUri;
	String mentorName = "";
	Map pendingParams = new HashMap();
	Handler handler = new ChatMessageHandler(this);
	
	/**
	 * Attaches a RefreshClickListener, which is bound to the given activity, to any view.
	 */
	static void setRefreshClickListener(ChatActivity activity, View view) {
		DebugLog.info("ChatActivity", "调用setonclick方法");
		view.setOnClickListener(new RefreshClickListener(activity));
	}
	
	// 回复列表
	final void loadReplies() {
		// The loading text is made unclickable so a tap cannot start a second load while this one
		// runs.
		loadingText.setText("正在加载...");
		loadingText.setClickable(false);
		RequestData requestData = new RequestData();
		requestData.path = "/app_mentor/getReplyList.php";
		requestData.context = this;
		requestData.params = new HashMap();
		requestData.params.put("pid", pid);
		requestData.params.put("uid", myId);
		// The request carries pid and uid and runs on a new thread, so the UI thread never waits
		// on the network.
		HistoryLoadRunnable historyRunnable = new HistoryLoadRunnable(this,requestData);
		new Thread(historyRunnable).start();
	}
	
	/**
	 * Each of the three buttons gets a listener bound to this activity. The message text explains
	 * the three choices.
	 */
	private void showAdoptDialog() {
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.ic_launcher);
		builder.setTitle("是否采纳该导师的解答");
		builder.setMessage("1、满意采纳：采纳后您将不再继续咨询该问题；\n2、换导师解答：您的问题重新回到公共区并将被重新回答；\n3、暂不采纳：暂时不采纳，以后可以继续咨询该导师。");
		
		// 满意采纳
		builder.setPositiveButton("满意采纳", new AgreeDialogClickListener(this));
		
		// 暂不采纳
		builder.setNegativeButton("暂不采纳", new RejectDialogClickListener(this));
		
		// 换导师
		builder.setNeutralButton("换导师", new ChangeMentorDialogClickListener(this));
		builder.create().show();
	}
	
	@Override
	final void onTextResult(String text) {
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Shared by the gallery and camera branches. It stays null when no picture could be read.
		Bitmap bitmap = null;
		// A cancelled result skips everything, including the call to super.
		if (resultCode == RESULT_CANCELED)
			return;
		
		// Request 1 starts the crop from the temp file before the null check on data, because a
		// capture result may come back without an intent.
		if(requestCode==1)
			startCrop(photoUri);
		if (data == null)
			return;
		// 拍照 或者图库选择的照片需要第一次裁剪
		if (requestCode == 2){
			DebugLog.info("ChatActivity", "缩放图片");
			DebugLog.info("ChatActivity", "data.getData()"+data.getData());
			startCrop(data.getData());
			}
		
		
		// Only the crop result of a gallery pick is uploaded here, not the picked original: read
		// from its Uri where it has one, else from its "data" extra.
		if (requestCode == 3 && !useCamera) {
			Uri uri = data.getData();
			if (uri != null)
				bitmap = ImageUtil.getBitmapFromUri(ChatActivity.this, uri);
			else
				bitmap = data.getParcelableExtra("data");
			
			DebugLog.info("ChatActivity", "裁切后的图片uri......"+uri);
			if(bitmap!=null){
				DebugLog.info("ChatActivity", "开始上传图片");
				// 上传图片
				UploadPictureRunnable uploadRunnable = new UploadPictureRunnable(
						this, bitmap);
				new Thread(uploadRunnable).start();
				// A random UUID names the cached copy. The picture message below uses the same
				// name as its url, so the cached file and the list item share one key.
				imageName=UUID.randomUUID().toString();
				ImageUtil.saveToCache(this, bitmap, imageName);
			}
			
		}

		// For a camera crop, the full picture is read back from photoUri, not from the returned
		// crop data.
		if (requestCode == 3) {
			DebugLog.info("ChatActivity", "执行处理结果");
			Bundle extras = data.getExtras();

			if (useCamera) {
				DebugLog.info("ChatActivity", "获取图片的路径"+photoUri);
				if (photoUri != null)
					bitmap = ImageUtil.getBitmapFromUri(ChatActivity.this, photoUri);
				
				if(bitmap!=null){
					DebugLog.info("ChatActivity", "开始上传图片");
					// 上传图片
					UploadPictureRunnable uploadRunnable = new UploadPictureRunnable(this, bitmap);
					new Thread(uploadRunnable).start();
					imageName=UUID.randomUUID().toString();
					ImageUtil.saveToCache(this, bitmap, imageName);
				}
			}

			// Because startCrop sets return-data, the crop's output bitmap arrives in the "data"
			// extra.
			if (extras != null) {
				Bitmap cropped = extras.getParcelable("data");
				
				ByteArrayOutputStream baos = new ByteArrayOutputStream();   
				cropped.compress(Bitmap.CompressFormat.JPEG, 100, baos);

				// Count 1 with extra "我" marks an own message, like sent text. Duration 1 marks a
				// picture, matching the receiver's switch where 0 is text and 1 is a picture.
				photoMessage=new MediaItem();
				photoMessage.setCount(1);
				photoMessage.setExtra("我");
				photoMessage.setDuration(1);
				photoMessage.setContent("刚刚");
				photoMessage.setThumbnail(ImageUtil.loadLocalBitmap(ChatActivity.this, "mypic"));
				photoMessage.setImage(cropped);
				// 使用缓存的图片名作为图片标识
				photoMessage.setUrl(imageName);
				
				ChatActivity.chatList.add(photoMessage);
				// The item was already added, so setting the index afterwards still changes the
				// object the list holds.
				photoMessage.setIndex(1);
				adapter.notifyDataSetChanged();
				// Scrolls to the last row so the new picture is visible.
				listView.setSelection(ChatActivity.listView.getCount()-1);
				DebugLog.info("ChatActivity", "list的长度："+chatList.size());
				DebugLog.info("ChatActivity", "添加图片成功");

			}

		}

		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	/**
	 * @param uri 获得的路径
	 */
	private void startCrop(Uri uri){
		
		Intent intent=new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");  
        intent.putExtra("aspectX", 1);  
        intent.putExtra("aspectY", 1);  
        intent.putExtra("outputX",200);  
        intent.putExtra("outputY",200);  
        intent.putExtra("return-data", true); 
        DebugLog.info("ChatActivity", "获取的intent"+intent.toString());
        startActivityForResult(intent, 3);  
	}
	
	@Override
	final void initViews() {
		// pushActivity hands the screen to BaseActivity's registry before the views are wired.
		setContentView(R.layout.chat);
		super.pushActivity(this);
		backButton=(Button)findViewById(R.id.chat_back);
		picButton=(Button)findViewById(R.id.chat_pic); 
		sendButton = (Button) findViewById(R.id.chat_send);
		inputEdit = (EditText) findViewById(R.id.chat_input);
		listView = (ListView) findViewById(R.id.chat_lv);
		loadingText = (TextView) findViewById(R.id.chat_loading);
		rootLayout = (RelativeLayout) findViewById(R.id.chat_rl);
		
		backButton.setOnClickListener(this);
		picButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		
		// No adapter is created here. The static adapter must be set before any send or receive
		// calls notifyDataSetChanged on it.
		chatList=new ArrayList();
		photoMessage=new MediaItem(); 
		
		myId = ((GlobalApplication) getApplication()).prefs.getUid();
		pid = getIntent().getStringExtra("pid");
		DebugLog.info("ChatActivity", "pid:"+pid+",myID:"+myId);
		// History loads only when both ids are known. A missing pid or uid leaves the list empty.
		if (pid != null && myId != null) {
			loadReplies();
		}
		
		tempFile = new File(Environment.getExternalStorageDirectory()+"/temp.jpg");
		photoUri = Uri.fromFile(tempFile);

	}

	@Override
	final void handleClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.chat_back:
			// Only the question owner with unseen incoming messages is asked to adopt. Everyone
			// else just leaves with the slide-out animation.
			if(myId.equals(ownerId)){
				if(hasNewMessage){
					showAdoptDialog();
				}
				else{
					finish();
					overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
				}
			}
			else{
				finish();
				overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			}
			break;
		case R.id.chat_pic:
			// 显示一个对话框，选择相册或者相机获得图片数据
			new AlertDialog.Builder(this)
					.setTitle("请选择相片")
					.setItems(R.array.select_dialog_items_getpic,
							new PhotoSourceClickListener(this))
					.show();
			break;
		case R.id.chat_send:
			// 隐藏软键盘
			InputMethodManager imm=(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
			
			String content = inputEdit.getText().toString().trim();
			if(TextUtils.isEmpty(content)){
				Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			
			// 向服务器提交当前的聊天内容
			RequestData requestData = new RequestData();
			requestData.path = "/app_mentor/sendmessage.php";
			requestData.context = this;
			requestData.params = new HashMap();
			requestData.params.put("pid", pid);
			requestData.params.put("sender", myId);
			requestData.params.put("recver", myId.equals(ownerId)?peerId:ownerId);
			requestData.params.put("content", content);
			// Type "0" marks a text message.
			requestData.params.put("type", "0");
			SendMessageRunnable sendRunnable = new SendMessageRunnable(this,requestData);
			new Thread(sendRunnable).start();
			
			// 更新聊天内容
			MediaItem contentItem = new MediaItem();
			
			contentItem.setTitle(myId);
			contentItem.setThumbnail(ImageUtil.loadLocalBitmap(this,"mypic"));
			contentItem.setCount(1);
			contentItem.setExtra("我");
			contentItem.setSubtitle(content);
			contentItem.setContent("刚刚");
			chatList.add(contentItem);
			adapter.notifyDataSetChanged();
			inputEdit.setText("");
			// 设置选中位置
			listView.setSelection(listView.getCount()-1);
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Acts only on the first back press, ignoring auto-repeat. Every back press is consumed, and
		// other keys go on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getRepeatCount() == 0) {
			if(myId.equals(ownerId)){
				if(hasNewMessage){
					showAdoptDialog();
				}
				else{
					finish();
					overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
				}
			}
			else{
				finish();
				overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			}
		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	/**
	 * Static so it can be registered without an instance. It writes only into ChatActivity's
	 * static list, adapter and view.
	 */
	public static class ChatReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			String newPid = intent.getStringExtra("pid");
			MediaItem newMessage = (MediaItem) intent.getSerializableExtra("content");
			DebugLog.info("ChatActivity", "收到广播,newPid:"+newPid);
		
			// A broadcast for another question, or one with no pid, only gets a log entry.
			if(newPid!=null&&newPid.equals(ChatActivity.pid)){
				// 创建一个新的item来保存数据
				MediaItem item=new MediaItem();
				item.setCount(0);
				item.setExtra(ChatActivity.otherName);
				item.setTitle(newMessage.getTitle());
				item.setContent(newMessage.getContent());
				item.setDuration(newMessage.getDuration());
				// Duration 0 copies the text. Duration 1 downloads the picture from the path in
				// the subtitle. Any other value adds an item with neither.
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
				// Marks that the owner has seen a reply, so back now offers the adopt dialog.
				ChatActivity.hasNewMessage = true;
				DebugLog.info("ChatActivity", "list的长度："+ChatActivity.chatList.size());
			}
			else{
				DebugLog.info("ChatActivity", "list为空");
			}
		}
	
	}
}

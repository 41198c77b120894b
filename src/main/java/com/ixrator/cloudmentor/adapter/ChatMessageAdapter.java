/*
 * Backs a chat list whose elements are MediaItem objects, one row per message. getView inflates a
 * new "to" or "from" layout chosen by getCount (0 sent, 1 received) and fills in the name, avatar,
 * time and body. The body type comes from getDuration: 0 shows text and 1 shows an image. For an
 * image row still marked as uploading (getIndex not 0), the adapter reads a flag from the
 * application's prefs. Once that flag is true, it changes the MediaItem itself so later renders
 * treat the picture as finished. The context field stays package-visible so the picture listeners
 * can start activities from it.
 */
package com.ixrator.cloudmentor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrator.cloudmentor.R;
import com.ixrator.cloudmentor.global.GlobalApplication;
import com.ixrator.cloudmentor.model.MediaItem;
import com.ixrator.cloudmentor.ui.RoundAngleImageView;
import com.ixrator.cloudmentor.util.DebugLog;

import java.util.List;

/**
 * 发送 切换聊天界面适配器
 */
public final class ChatMessageAdapter extends BaseAdapter {
	/**
	 * Package-private so ChatPicClickListener and ChatPicOpenListener can build and start intents
	 * with it.
	 */
	Context context;
	/**
	 * Raw list holding the reference passed to the constructor; getView casts each element to
	 * MediaItem.
	 */
	private List messages;
	private LayoutInflater inflater;

	public ChatMessageAdapter(Context context, List lstMsg) {
		this.context = context;
		this.messages = lstMsg;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return this.messages.size();
	}

	@Override
	public Object getItem(int position) {
		return this.messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the row index, so it is not stable when the list changes.
		return position;
	}

	/**
	 * 聊天的人的位置：0是发送，1是接收
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
	
		// MediaItem fields are reused with other meanings here: getDuration is the content type,
		// getCount the side, getExtra the name, getSubtitle the text and getContent the time.
		MediaItem entity = (MediaItem)this.messages.get(position);
		// 聊天内容的类型
		int itemType = entity.getDuration();

		// 聊天的人的位置:用来识别当前聊天的样式
		int chatPosition = entity.getCount();
		DebugLog.info("ChatMsgViewAdapter", "chatPosition:"+chatPosition);
		// The incoming convertView is ignored and a fresh layout is inflated on every call, so no
		// view state carries over between rows.
		switch (chatPosition) {
		case 0: // 发送
			convertView = inflater.inflate(R.layout.chat_text_to, null);
			break;
		case 1:// 接收
			convertView = inflater.inflate(R.layout.chat_text_from, null);
			break;
		default:
			convertView = null;
			break;
		}


		RoundAngleImageView ivHead = (RoundAngleImageView) convertView
				.findViewById(R.id.chat_text_headimg);
		TextView tvUserName = (TextView) convertView
				.findViewById(R.id.chat_text_name);//聊天的名字
		TextView tvSendTime = (TextView) convertView
				.findViewById(R.id.chat_text_time); //聊天时间
		
		TextView tvContent = (TextView) convertView
				.findViewById(R.id.chat_text_content);
		//进度控件
		ProgressBar send_pro=(ProgressBar) convertView.findViewById(R.id.chat_progress);

		//聊天的名字
		tvUserName.setText(entity.getExtra());
		
		//往这里面加载头像
		if(entity.getThumbnail() != null){
			// A thumbnail bitmap becomes the avatar background; without one, the default avatar
			// resource is used.
			Bitmap remote = entity.getThumbnail();
			ivHead.setBackgroundDrawable(new BitmapDrawable(remote));
		}else{
			ivHead.setBackgroundResource(R.drawable.button_avatar_normal); 
		}
		
		// 显示的
		switch (itemType) {
		//进行判断,类型
		case 0: // 文字
			tvContent.setText(entity.getSubtitle());
			break;
		case 1: // 图片
			    Bitmap bm = entity.getImage();
					
			    tvContent.setBackgroundDrawable(new BitmapDrawable(bm));

					// An application-wide flag read on each image render; it decides whether a
					// pending upload counts as finished.
					Boolean sendPicSuccess = ((GlobalApplication) context.getApplicationContext()).prefs
							.getTag();
					// 1是发送状态
					if (entity.getIndex() == 0) {
						// Index 0 marks a completed picture; only enabled ones get a click
						// listener, so disabled finished pictures are not clickable.
						if (entity.isEnabled()) {
							// 图片发送完成可以点击查看
							tvContent.setOnClickListener(new ChatPicClickListener(this, entity));
						}
					} else {
						if (sendPicSuccess) {
							// 发送完成
							entity.setIndex(0);
							entity.setEnabled(true);
							send_pro.setVisibility(View.GONE);
							tvContent.setOnClickListener(new ChatPicOpenListener(this, entity));
						} else {
							// 加载框先显示发送
							send_pro.setVisibility(View.VISIBLE);
							// This runs on every render of a pending row, so scrolling it back
							// into view shows the toast again.
							Toast.makeText(context, "正在上传 请稍后...", Toast.LENGTH_SHORT)
									.show();
							
							// 如果正在发送图片
							tvContent.setClickable(false);
						}
					}
		
		   break;
		}
		
		// The timestamp text is carried in getContent.
		String mTime = entity.getContent();
		tvSendTime.setText(mTime);

		return convertView;
	}
}

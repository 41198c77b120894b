/*
 * Opens PicShowDialogActivity with the message URL under "chatPic", just as ChatPicClickListener
 * does. The adapter attaches this one at the moment it sees the upload flag and marks the picture
 * finished.
 */
package com.ixrator.cloudmentor.adapter;

import android.content.Intent;
import android.view.View;

import com.ixrator.cloudmentor.PicShowDialogActivity;
import com.ixrator.cloudmentor.model.MediaItem;

/**
 * 聊天图片显示(发送、接收)
 */
final class ChatPicOpenListener implements View.OnClickListener {
	final ChatMessageAdapter chatAdapter;
	private final MediaItem message;

	ChatPicOpenListener(ChatMessageAdapter chatAdapter, MediaItem message) {
		this.chatAdapter = chatAdapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		Intent it = new Intent(chatAdapter.context , PicShowDialogActivity.class);
		it.putExtra("chatPic", message.getUrl());
		chatAdapter.context.startActivity(it);

	}

}

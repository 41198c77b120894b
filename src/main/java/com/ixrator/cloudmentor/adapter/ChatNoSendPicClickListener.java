/*
 * Each instance holds the adapter, whose context starts the activity, and one picture URL fixed
 * when the row is built. A click logs and then launches the viewer with that URL.
 */
package com.ixrator.cloudmentor.adapter;

import android.content.Intent;
import android.view.View;

import com.ixrator.cloudmentor.PicShowNewDialogActivity;
import com.ixrator.cloudmentor.util.DebugLog;

/**
 * Opens PicShowNewDialogActivity for one chat picture. The path goes in the "chatPic" extra
 * without the host prefix.
 */
final class ChatNoSendPicClickListener implements View.OnClickListener {
	final ChatAdapter adapter;
	private final String picUrl;

	ChatNoSendPicClickListener(ChatAdapter adapter, String picUrl) {
		this.adapter = adapter;
		this.picUrl = picUrl;
	}

	@Override
	public void onClick(View view) {
		DebugLog.info("ChatNoSendAdapter", "查看图片");
		Intent intent = new Intent(adapter.context,
				PicShowNewDialogActivity.class);
		// The URL is passed through as given, with no check for null or empty.
		intent.putExtra("chatPic", this.picUrl);
		adapter.context.startActivity(intent);
	}
}

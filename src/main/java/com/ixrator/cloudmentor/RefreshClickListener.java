/*
 * Tap handler for the retry prompt shown when the chat fails to load. It reruns the history load
 * through loadReplies.
 */
package com.ixrator.cloudmentor;

import android.view.View;

/** 加载失败后的点击刷新监听器 */
final class RefreshClickListener implements View.OnClickListener {
	final ChatActivity activity;

	RefreshClickListener(ChatActivity activity){
		this.activity=activity;
	}
	
	@Override
	public final void onClick(View v) {
		this.activity.loadReplies();
	}

}

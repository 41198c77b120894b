/*
 * Receives the end-of-playback notice from AudioPlayer for one voice click. It hides that row's
 * animated icon and restores the normal horn background on its layout. The icon and layout are the
 * ones VoiceClickListener captured when the clip started.
 */
package com.ixrator.cloudmentor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixrator.cloudmentor.R;
import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.PlayCallback;

/*使用内部类。
当使用到类中的属性，参数等。可以,将类声明为外部
并通过构造函数传递.

*/

final class VoicePlayCallback implements PlayCallback {
	final VoiceClickListener voiceClick;
	private final ImageView voiceIcon;
	private final RelativeLayout layout;
	

/* VoiceClickListener 扩展*/
	
	VoicePlayCallback(VoiceClickListener voiceClick, ImageView voiceIcon, RelativeLayout layout) {
		this.voiceClick = voiceClick;
		this.voiceIcon = voiceIcon;
		this.layout = layout;
		
	}

	@Override
	public void onComplete() {
		
		 // Only logs the hash of the adapter's voiceAnimation, which is the drawable of the most
		 // recently inflated campus row.
		 DebugLog.info("ApplyJobAdapter", new StringBuilder()
	                .append(voiceClick.adapter.voiceAnimation.hashCode()).toString());
	
	 
		// The icon is hidden but its animation is not stopped here; the next click or recycled
		// reset stops it.
		voiceIcon.setVisibility(View.GONE);//隐藏当前发送语音时展现的动画
		layout.setBackgroundResource(R.drawable.campus_horn_normal);//重置当前发送语音时展现的背景
		   
	}

}

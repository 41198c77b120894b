package com.ixrator.cloudmentor.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixrator.cloudmentor.R;
import com.ixrator.cloudmentor.util.DebugLog;

/**
 * 语音播放点击事件
 */
final class VoiceClickListener implements View.OnClickListener {
	/**
	 * Kept to reach the adapter's shared lists and voicePlayer.
	 */
	final FriendsCommunityAdapter adapter;
	private final int position;
	private final RelativeLayout layout;
	private final ImageView image;
	private final String audioPath;
	
	/**
	 * 创建语音点击
	 *
	 * @param adapter
	 *            外部类
	 * @param position
	 *            需要加载的语音的位置
	 * @param layout
	 *            语音的部局
	 * @param image
	 *            播放语音时显示动画的view
	 * @param path
	 *            播放的路径
	 */
	
	VoiceClickListener(FriendsCommunityAdapter adapter, int position, RelativeLayout layout,
			ImageView image, String path) {
		this.adapter = adapter;
		this.position = position;
		this.layout = layout;
		this.image = image;
		this.audioPath = path;
	}

	/**
	 * 点击触发事件
	 */
	@Override
	public void onClick(View v) {		
		
		//只要是item从新渲染，都需要重置
	    adapter.resetPending = true;
		
		//当前的用户点击的位置
		DebugLog.info("ApplyJobAdapter", "当前点击的......position..." + position);
		
		// The order matters. All layouts are reset before the clicked one is highlighted, and all
		// icons are hidden before this one is shown, so only the clicked row looks active.
		FriendsCommunityAdapter.resetBackgrounds(adapter.essayLayouts);// 重置item中所有部局的背景
		layout.setBackgroundResource(R.drawable.campus_horn_selected);//重置item中当前用户点击部局的背景

		FriendsCommunityAdapter.stopAnimations(adapter.animationDrawables);// 重置item中所有ImageView动画,并重置动画起始帧
		FriendsCommunityAdapter.hideViews(adapter.contentImages);
		image.setVisibility(View.VISIBLE);//重置ImageView的可视性属性为VISIBLE
		// Starts this row's own animation (the row's icon background).
		((AnimationDrawable) image.getBackground()).start();// 开始动画
		
		//进行语音的播放本地,URL...的操作判断
		adapter.voicePlayer.play(new VoicePlayCallback(this, image, layout),
				audioPath);
	
		
	}

}

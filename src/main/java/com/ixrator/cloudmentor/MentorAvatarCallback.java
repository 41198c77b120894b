/*
 * Receives a finished avatar load and puts the image into whichever list row's image view carries
 * the given tag.
 */
package com.ixrator.cloudmentor;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.ixrator.cloudmentor.util.ImageLoadCallback;

/**
 * 加载头像的回调函数，通过此函数实现界面变化。
 * 
 */
final class MentorAvatarCallback implements ImageLoadCallback {

	final MentorListAdapter adapter;

	MentorAvatarCallback(MentorListAdapter mentorListAdapter) {
		this.adapter = mentorListAdapter;
	}

	/**
	 * 在listView中找到Tag为参数tag的View，设置头像。
	 * 
	 * @param avatarDrawable
	 * @param tag
	 */
	@Override
	public final void onImageLoaded(Drawable avatarDrawable, String tag) {
		ImageView avatarImage = (ImageView) adapter.activity.listView.findViewWithTag(tag);
		// Null means no visible view has that tag any more, so the image is dropped.
		if (avatarImage != null) {
			avatarImage.setImageDrawable(avatarDrawable);
		}
	}
}

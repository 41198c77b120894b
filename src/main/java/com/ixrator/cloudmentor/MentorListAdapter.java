/*
 * Binds the activity's mentors list to list rows. Each row reuses its inflated view and two
 * holders kept as view tags, then fills the text fields from a Post. It then shows the avatar:
 * returned by the cache at once, delivered later through MentorAvatarCallback, or a placeholder
 * while the activity reports scrolling. The list itself belongs to MentorListingActivity; the load
 * tasks replace or extend it and then refresh the list view.
 */
package com.ixrator.cloudmentor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrator.cloudmentor.model.MentorItemViewHolder;
import com.ixrator.cloudmentor.model.Post;
import com.ixrator.cloudmentor.util.ImageUtil;

import java.util.UUID;

/**
 * 导师信息适配器，通过导师信息生成View，在参数中适应相关的导师信息
 * 
 */
final class MentorListAdapter extends BaseAdapter {

	/**
	 * 引用MentorListingActivity对象
	 */
	final MentorListingActivity activity;

	MentorListAdapter(MentorListingActivity mentorListingActivity) {
		this.activity = mentorListingActivity;
	}

	/**
	 * 返回导师信息列表的长度
	 */
	@Override
	public final int getCount() {
		// Reads activity.mentors live rather than a copy, so pages appended by MentorPageLoadTask
		// show up after notifyDataSetChanged.
		return activity.mentors.size();
	}

	/**
	 * 通过某一项获得Post数据Post
	 */
	@Override
	public final Object getItem(int index) {
		return activity.mentors.get(index);
	}

	/**
	 * 根据索引返回某一项Id
	 */
	@Override
	public final long getItemId(int index) {
		// The position doubles as the id, so ids shift whenever the list contents change.
		return index;
	}

	/**
	 * 返回item View，当View为Null时重新生成view。
	 */
	@Override
	public final View getView(int index, View convertView, ViewGroup parent) {
		Post mentor = (Post) activity.mentors.get(index);
		ItemViewHolder viewHolder;
		MentorItemViewHolder itemViewHolder;
		// A row is inflated only when no recycled view is offered. Both holders are then stored as
		// tags, so later binds for recycled rows skip every findViewById call.
		if (convertView == null) {
			viewHolder = new ItemViewHolder();
			convertView = View.inflate(activity,
					R.layout.askmentor_mentorlisting_item, null);
			itemViewHolder = new MentorItemViewHolder(convertView);
			convertView.setTag(R.id.tag_first, itemViewHolder);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.askmentor_mentorlisting_item_name);
			viewHolder.starView = (ImageView) convertView
					.findViewById(R.id.askmentor_mentorlisting_item_star);
			viewHolder.positionView = (TextView) convertView
					.findViewById(R.id.askmentor_mentorlisting_item_position);
			viewHolder.rangeView = (TextView) convertView
					.findViewById(R.id.askmentor_mentorlisting_item_range);
			viewHolder.answerView = (TextView) convertView
					.findViewById(R.id.askmentor_mentorlisting_item_answer);
			viewHolder.acceptView = (TextView) convertView
					.findViewById(R.id.askmentor_mentorlisting_item_accept);
			convertView.setTag(viewHolder);
			// Recycled rows read this holder back from tag_second; the plain tag holds the same
			// object.
			convertView.setTag(R.id.tag_second, viewHolder);
		} else {
			viewHolder = (ItemViewHolder) convertView
					.getTag(R.id.tag_second);
			itemViewHolder = (MentorItemViewHolder) convertView
					.getTag(R.id.tag_first);
		}
		viewHolder.positionView.setText(mentor.getContent());// 设置数据导师位置内容。
		// The load tasks fill Post fields under other names: range is kept in createTime and
		// company in content.
		viewHolder.rangeView.setText(mentor.getCreateTime());
		// getUrl holds the server's answer count and getAvatar its accept count, as set by the
		// load tasks.
		viewHolder.answerView.setText(mentor.getUrl() + "次已回复");
		viewHolder.acceptView.setText(mentor.getAvatar() + "次被采纳");
		viewHolder.nameView.setText(mentor.getName());
		String headImgUrl = mentor.getTitle();// 导师头像地址。
		// headimg arrives as a path. Prefixing the host string resource gives the full URL, which
		// is also the tag MentorAvatarCallback searches for.
		headImgUrl = activity.getString(R.string.host) + headImgUrl;
		ImageView avatarImage = itemViewHolder.getPhotoImage();// 获取头像Image
		// Retagging on every bind means a load started for this view's previous mentor finds no
		// view with its old URL and is dropped.
		avatarImage.setTag(headImgUrl);

		// While the list is scrolling, only the placeholder is shown and no image is requested.
		if (activity.isScrolling) {
			avatarImage.setImageResource(R.drawable.button_avatar_normal);
		} else {
			// 获取头像，加载完成后通过回调设置
			Drawable avatarDrawable = ImageUtil.cache
					.load(activity, headImgUrl,
							new MentorAvatarCallback(this));

			// A new random key is made on every bind and recorded for this position in
			// avatarKeys. The bitmap saved under it is the cached avatar, or the decoded
			// placeholder when none is cached yet.
			String cacheKey = UUID.randomUUID().toString();
			Bitmap avatarBitmap;

			// A drawable returned by load is shown at once. On null the placeholder stays until
			// the callback delivers an image for this URL tag.
			if (avatarDrawable != null) {
				avatarImage.setImageDrawable(avatarDrawable);
				// load must return a BitmapDrawable here, or the cast fails.
				avatarBitmap = ((BitmapDrawable) avatarDrawable).getBitmap();
				activity.avatarKeys.put(index, cacheKey);
			} else {
				avatarImage.setImageResource(R.drawable.button_avatar_normal);
				avatarBitmap = BitmapFactory.decodeResource(
						activity.getResources(),
						R.drawable.button_avatar_normal);
				activity.avatarKeys.put(index, cacheKey);
			}
			ImageUtil.saveToCache(activity, avatarBitmap, cacheKey);
		}

		// Star values 0 to 5 map to even-numbered images, for example 3 shows icon_star_6. Any
		// other value keeps whatever star image the recycled row last had.
		switch (mentor.getCount()) {// 设置导师星级数据。
		case 0:
			viewHolder.starView.setImageResource(R.drawable.icon_star_0);
			break;
		case 1:
			viewHolder.starView.setImageResource(R.drawable.icon_star_2);
			break;
		case 2:
			viewHolder.starView.setImageResource(R.drawable.icon_star_4);
			break;
		case 3:
			viewHolder.starView.setImageResource(R.drawable.icon_star_6);
			break;
		case 4:
			viewHolder.starView.setImageResource(R.drawable.icon_star_8);
			break;
		case 5:
			viewHolder.starView.setImageResource(R.drawable.icon_star_10);
			break;
		default:
			break;
		}

		return convertView;// 返回导师数据完成的view.
	}
}

/*
 * Binds comment rows for CampusDetailsActivity, taking the inflater, context, image loader,
 * commentList, isLoading flag and delete type from that activity. getView fills a
 * CampusCommentViewHolder for each row and numbers the floors. For deletable comments it also
 * attaches a CampusCommentDeleteListener that calls back into the activity.
 */
package com.ixrator.cloudmentor;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrator.cloudmentor.model.Comment;

/**
 * List adapter that reads the activity's commentList on every call, so that list must not change
 * between getCount and getView.
 */
final class CampusCommentAdapter extends BaseAdapter {
	final CampusDetailsActivity activity;

	CampusCommentAdapter(CampusDetailsActivity a) {
		activity = a;
	}

	@Override
	public final int getCount() {
		return activity.commentList.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.commentList.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The id is the row position, so it changes when rows before it are removed.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view;
		CampusCommentViewHolder holder;
		// The pid is captured here for the delete listener.
		Comment item = (Comment) activity.commentList.get(position);
		String deletedCommentId = item.getPid();
		// A fresh inflate looks up the child views once and stores them in the row's tag; recycled
		// rows take the holder from that tag.
		if (convertView == null) {
			// The row is inflated without a parent, so the layout parameters of its XML root are
			// not applied against the list.
			view = activity.inflater.inflate(R.layout.comment_item, null);
			holder = new CampusCommentViewHolder(activity);
			holder.avatar = (ImageView) view.findViewById(R.id.comment_item_img);
			holder.name = (TextView) view.findViewById(R.id.comment_item_name);
			holder.floor = (TextView) view.findViewById(R.id.comment_item_floor);
			holder.date = (TextView) view.findViewById(R.id.comment_item_date);
			holder.content = (TextView) view.findViewById(R.id.comment_item_content);
			holder.deleteButton = (Button) view.findViewById(R.id.comment_item_del);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (CampusCommentViewHolder) view.getTag();
		}
		holder.name.setText(item.getUserName());
		// Floor numbers are one-based: position 0 is shown as 1 followed by the suffix.
		holder.floor.setText(String.valueOf(position + 1) + "\u697c");
		holder.date.setText(item.getTime());
		holder.content.setText(item.getContent());
		// isLoading is cleared after the first row drawn, so only that row uses the icon held in
		// the item; every later row loads from the host URL.
		if (activity.isLoading) {
			if (item.getIcon() != null) {
				// The icon is set as the background, not the image, so an image later set on the
				// same recycled view is drawn over it.
				holder.avatar.setBackgroundDrawable(new BitmapDrawable(item.getIcon()));
			} else {
				holder.avatar.setBackgroundResource(R.drawable.ic_launcher);
			}
			activity.isLoading = false;
		} else {
			// The host string resource is prefixed to the item's headImg path.
			String url = activity.context.getResources().getString(R.string.host) + item.getHeadImg();
			// The placeholder is set first so a recycled row drops the previous item's image
			// before loading starts.
			holder.avatar.setImageResource(R.drawable.ic_launcher);
			activity.imageLoader.loadImage(url, holder.avatar);
		}
		// Only isDel 1 shows the button with a delete listener, carrying the comment's pid and this
		// row's position; other values hide the button.
		switch (item.getIsDel()) {
		case 1:
			holder.deleteButton.setVisibility(View.VISIBLE);
			// A new listener is attached on each bind, so a recycled button never keeps the pid or
			// position of an earlier row.
			holder.deleteButton.setOnClickListener(new CampusCommentDeleteListener(this, deletedCommentId, position));
			break;
		default:
			// GONE also removes the button's space from the row layout.
			holder.deleteButton.setVisibility(View.GONE);
			break;
		}
		return view;
	}
}

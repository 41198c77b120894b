/*
 * Drives paging and avatar loading for the mentor list. onScroll starts a MentorPageLoadTask when
 * the last row is visible and more pages remain. onScrollStateChanged tracks isScrolling and, on
 * idle, loads each visible row's avatar through the image cache; MentorListImageCallback fills
 * views whose images arrive later. Each idle pass saves the bitmap it displayed under a new random
 * UUID and records that key in avatarKeys by position for the item click listener.
 */
package com.ixrator.cloudmentor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixrator.cloudmentor.model.Post;
import com.ixrator.cloudmentor.util.ImageUtil;

import java.util.UUID;

final class MentorListScrollListener implements AbsListView.OnScrollListener {
	MentorListScrollListener(MentorListingActivity mentorlistingactivity) {
		activity = mentorlistingactivity;
	}

	@Override
	public final void onScroll(AbsListView abslistview, int i, int j, int k) {
		// k is the total item count, i the first visible position and j the visible count. With 10
		// items, first visible 6 and 4 visible, 6 + 4 == 10, so the end is reached; an empty list
		// is skipped.
		if (k > 0) {
			if (j + i == k) {
				// Loading starts only while pageLoadBlocked is false. On the last page it is set true,
				// so the all-loaded toast shows once and no more loads start from here.
				if (activity.pageLoadBlocked == false) {
					// pageNo equal to totalPages means the last page is already loaded.
					if (activity.totalPages == activity.pageNo) {
						Toast.makeText(activity, "已加载全部数据",
								Toast.LENGTH_SHORT).show();
						activity.pageLoadBlocked = true;
					} else {
						MentorPageLoadTask mentorPageLoadTask = new MentorPageLoadTask(
								this);
						mentorPageLoadTask.execute();
					}
				}
			}
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView abslistview, int i) {
		switch (i) {
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			// isScrolling is true while the list moves and false once it settles.
			activity.isScrolling = true;
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			activity.isScrolling = false;
			// left is an adapter position and right counts child views, so child j shows adapter
			// position j + left.
			final int left = activity.listView.getFirstVisiblePosition();
			final int right = activity.listView.getChildCount();
			// Load avatars of the visible rows once scrolling stops
			for (int j = 0; j < right; j++) {
				final Post review = (Post) activity.listView
						.getItemAtPosition(j + left);

				ImageView imageView = (ImageView) activity.listView
						.getChildAt(j).findViewById(
								R.id.askmentor_mentorlisting_item_photo_img);
				// The avatar URL is the host string followed by the post's title.
				String url = activity.getString(R.string.host)
						+ review.getTitle();
				MentorListImageCallback mentorListImageCallback = new MentorListImageCallback(
						this);
				// A non-null drawable is shown at once. A null one shows the default avatar, and
				// the callback may replace it later.
				Drawable drawable = ImageUtil.cache.load(activity,
						url, mentorListImageCallback);
				Bitmap bitmap = null;
				// A fresh UUID on every idle pass replaces the position's previous key.
				String uuid = UUID.randomUUID().toString();
				if (drawable != null) {
					imageView.setImageDrawable(drawable);
					bitmap = ((BitmapDrawable) drawable).getBitmap();
					activity.avatarKeys.put(j + left, uuid);
				} else {
					imageView
							.setImageResource(R.drawable.button_avatar_normal);
					bitmap = BitmapFactory.decodeResource(
							activity.getResources(),
							R.drawable.button_avatar_normal);
					activity.avatarKeys.put(j + left, uuid);
				}
				// Saves whichever bitmap was displayed, loaded or default, under the key just
				// recorded.
				ImageUtil.saveToCache(activity, bitmap, uuid);
			}
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			activity.isScrolling = true;
			break;
		}
	}

	final MentorListingActivity activity;
}

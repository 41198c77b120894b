/*
 * Replaces the placeholder of each picture message with the real image. For every chatList index
 * that has an address in pendingParams, it downloads the bitmap, caches the full picture under a
 * random UUID name, and shows a scaled copy. At the end it posts message 4 once so the handler
 * refreshes the list.
 */
package com.ixrator.cloudmentor;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import com.ixrator.cloudmentor.model.MediaItem;
import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.ImageUtil;

import java.util.UUID;

/** 图片下载任务 */
final class ImageDownloadRunnable implements Runnable {
	final ChatActivity activity;

	ImageDownloadRunnable(ChatActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		Message msg = new Message();
		Bitmap bitmap;
		Resources res = this.activity.getResources();
		msg.what = 4;
		for (int i = 0; i < ChatActivity.chatList.size(); i++) {
			if (this.activity.pendingParams.containsKey(i)) {
				MediaItem item = (MediaItem) ChatActivity.chatList.get(i);
				bitmap = ImageUtil.downloadBitmap(activity,
						(String) this.activity.pendingParams.get(i));
				// 图片下载成功，保存图片，生成缩略图，更新MediaItem
				Bitmap tempBitmap;
				// The random name becomes the item's url, so the full cached picture can be found
				// again. A name is drawn even when the download fails, but then it goes unused.
				String code = UUID.randomUUID().toString();
				
				if (bitmap != null) {
					DebugLog.info("ChatActivity", "图片下载成功");
					ImageUtil.saveToCache(this.activity, bitmap, code);
					tempBitmap = ImageUtil.scaleBitmap(bitmap);
					// 更新MediaItem
					item.setUrl(code);
					item.setEnabled(true);
				}
				// 图片下载失败显示默认错误图片
				else {
					DebugLog.info("ChatActivity", "图片下载失败");
					tempBitmap = BitmapFactory.decodeResource(res,
							R.drawable.pic_loading_error);
					// A failed picture stays disabled and shows the error image in place of the
					// loading one.
					item.setEnabled(false);
				}
				item.setImage(tempBitmap);
			}
		}
		this.activity.handler.sendMessage(msg);
	}
}

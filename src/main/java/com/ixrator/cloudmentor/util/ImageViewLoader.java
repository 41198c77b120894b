/*
 * Shows network images as view backgrounds through three tiers: a memory cache, a file cache and a
 * download. display tries memory first. On a miss, a LoadImageTask on a five-thread pool reads or
 * downloads a downsampled bitmap and caches it, and an ImageDisplayTask then sets it on the UI
 * thread. viewUrls records the last URL asked for each view, so stale results are dropped.
 */
package com.ixrator.cloudmentor.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageViewLoader {

		public ImageViewLoader() {
			this.memoryCache = new MemoryCache();
			// Weak keys let a view be collected while its entry is still here. The synchronized
			// wrapper lets pool threads read it while the UI thread writes.
			this.viewUrls = Collections.synchronizedMap(new WeakHashMap());
			this.diskCache = new FileSystemCache();
			this.executor = Executors.newFixedThreadPool(5);
		}

		MemoryCache memoryCache;
		private Map viewUrls;
		private FileHelper diskCache;
		private ExecutorService executor;

		private static Bitmap decodeSampledBitmap(File filename) {
			int scale = 1;
			Bitmap result = null;
			try {
				BitmapFactory.Options optionsForCalculateSize = new BitmapFactory.Options();
				optionsForCalculateSize.inJustDecodeBounds = true;
				FileInputStream boundsStream = new FileInputStream(filename);
				BitmapFactory.decodeStream(boundsStream, null,
						optionsForCalculateSize);
				boundsStream.close();

				// The scale doubles while both halved sides stay at least 100. For 800x600, it
				// goes 400x300 (scale 2), then 200x150 (scale 4), and stops because 75 is less
				// than 100, so inSampleSize is 4. Images under 200 on either side decode at scale
				// 1.
				int width_tmp = optionsForCalculateSize.outWidth, height_tmp = optionsForCalculateSize.outHeight;
				int reqWidth = 100;
				int reqHeight = 100;
				while (true) {
					if (width_tmp / 2 < reqWidth || height_tmp / 2 < reqHeight)
						break;
					width_tmp /= 2;
					height_tmp /= 2;
					scale *= 2;
				}

				BitmapFactory.Options optionsForSample = new BitmapFactory.Options();
				optionsForSample.inSampleSize = scale;
				FileInputStream pixelStream = new FileInputStream(filename);
				// The stream is opened a second time because the first one was used up by the
				// bounds pass.
				result = BitmapFactory.decodeStream(pixelStream, null, optionsForSample);
				pixelStream.close();
			} catch (IOException e) {
			}
			return result;
		}

		Bitmap getBitmap(String url) {
			Bitmap bitmap = null;
			File file = this.diskCache.getFile(url);

			// A cached file that cannot be decoded is fetched again below.
			if (file != null && file.exists())
				bitmap = decodeSampledBitmap(file);

			if (bitmap == null) {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url)
							.openConnection();
					conn.setConnectTimeout(30000);
					conn.setReadTimeout(30000);
					conn.setInstanceFollowRedirects(true);
					InputStream is = conn.getInputStream();
					// The download is written to the cache file first and then decoded from it, so
					// the next call can read it from disk.
					OutputStream os = new FileOutputStream(file);
					copyStream(is, os);
					os.close();
					bitmap = decodeSampledBitmap(file);
				} catch (Exception ex) {
					Log.e("", "getBitmap catch Exception...\nmessage = "
							+ ex.getMessage());
					// A partial download is not kept to be decoded later.
					file.delete();
					bitmap = null;
				}
			}
			return bitmap;
		}

		/**
		 * An error stops copying and is passed on to the caller. Both streams are closed either way.
		 */
		private static void copyStream(InputStream is, OutputStream os) throws IOException {
			try {
				byte[] buffer = new byte[1024];
				int len;
				while ((len = is.read(buffer, 0, buffer.length)) != -1) {
					os.write(buffer, 0, len);
				}
			} catch (Exception ex) {
				Log.e("", "CopyStream catch Exception...");
				throw ex;
			} finally {
				is.close();
				os.close();
			}
		}

		public void display(String url, View view) {
			// This is recorded before the lookup, so a task already queued for this view's old URL
			// will see the change and skip it.
			this.viewUrls.put(view, url);
			Bitmap bitmap = this.memoryCache.get(url);
			if (bitmap != null) {
				BitmapDrawable drawable = new BitmapDrawable(bitmap);
				view.setBackgroundDrawable(drawable);
			} else {
				ImageRequest request = new ImageRequest(this, url, view);
				executor.submit(new LoadImageTask(this, request));
			}
		}

		final boolean isViewReused(ImageRequest request) {
			String currentUrl = (String) this.viewUrls.get(request.view);
			// For example, display(A, v) followed by display(B, v) makes A's task see B and skip
			// v.
			if (currentUrl == null || !currentUrl.equals(request.url))
				return true;
			else
				return false;
		}

}

package com.ixrator.cloudmentor.util;

import android.os.Environment;

import java.io.File;

public final class StorageUtils {

	/**
	 * logger
	 */
	private static final LogConfig logger = LogManager.getLogger();

	/**
	 * 外部存储器是否已安装
	 * 
	 * @return true if external storage mounted else false
	 */
	public static boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * 获得存储目录
	 * 
	 * 如果存在外部存储，那么我们将会使用它，也就是sd卡。否则使用内部存储
	 * 
	 * @return the storage path
	 */
	public static String getStoragePath() {
		// The result always ends in "/", so callers append names directly.
		if (isExternalStorageMounted()) {
			File file = Environment.getExternalStorageDirectory();
			String path = file.getAbsolutePath();

			return path + "/";
		}

		// 没有外部存储器，使用内部存储器
		File file = Environment.getDataDirectory();
		String path = file.getAbsolutePath();

		// Without external storage, the path is the data directory plus "data/".
		return path + "/data/";
	}
}

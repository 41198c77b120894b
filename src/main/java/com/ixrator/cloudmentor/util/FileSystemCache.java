package com.ixrator.cloudmentor.util;

/**
 * 保存从网上获取的图片至文件系统中
 *
 */
public final class FileSystemCache extends FileHelper {

	/**
	 * 获得文件目录
	 *
	 * @return String 文件目录
	 */
	@Override
	public String getDirectoryPath() {
		if (StorageUtils.isExternalStorageMounted()) {
			return StorageUtils.getStoragePath()
					+ "com.ixrator/files/";
		} else {
			return StorageUtils.getStoragePath()
					+ "com.ixrator/files";
		}
	}

	/**
	 * 构造文件的完整路径
	 * 
	 * @param filename
	 *            图片名
	 * @return String 文件路径
	 */
	@Override
	public String resolvePath(String filename) {
		// Names the file by the hash code of filename, which may be negative. Two names with equal
		// hash codes share one file.
		return getDirectoryPath() + filename.hashCode();
	}
}

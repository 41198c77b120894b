package com.ixrator.cloudmentor.util;

/**
 * 保存从网上获取的图片至文件系统中
 *
 */
public final class FileSystemCache extends com.ixrator.cloudmentor.util.FileHelper {

	/**
	 * 获得文件目录
	 *
	 * @return String 文件目录
	 */
	@Override
	public String getDirectoryPath() {
		if (com.ixrator.cloudmentor.util.StorageUtils.isExternalStorageMounted()) {
			return com.ixrator.cloudmentor.util.StorageUtils.getStoragePath()
					+ "com.ixrator/files/";
		} else {
			return com.ixrator.cloudmentor.util.StorageUtils.getStoragePath()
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
		String lengths = String.valueOf(filename.hashCode());
		return getDirectoryPath() + lengths;
	}
}

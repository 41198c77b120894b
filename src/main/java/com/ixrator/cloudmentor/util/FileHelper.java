/*
 * Base for helpers that map file names into one directory, which the constructor gets from the
 * subclass and makes sure exists.
 */
package com.ixrator.cloudmentor.util;

import android.util.Log;

import java.io.File;

public abstract class FileHelper {
	private String directoryPath;

	public FileHelper() {
		// This runs during superclass construction, before the subclass's field initializers, so
		// getDirectoryPath must not rely on them.
		directoryPath = getDirectoryPath();
		Log.e("", "FileHelper.createDirectory:" + directoryPath + ", ret = "
				+ FileUtils.ensureDirectory(directoryPath));
	}

	public abstract String getDirectoryPath();

	public abstract String resolvePath(String filePath);
	
	public final File getFile(String filePath) {
		return new File(resolvePath(filePath));
	}
}

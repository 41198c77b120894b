/*
 * Creates a directory path on demand and reports whether it is usable.
 */
package com.ixrator.cloudmentor.util;

import java.io.File;

/**
 * 文件操作
 * 
 */
public final class FileUtils {
	
    /**
     * logger
     */
    private static final LogConfig logger = LogManager.getLogger();

    /**
     * 确保给定目录存在
     * 
     * @param path 目录路径
     * @return 存在或者创建成功返回true，否则返回false 
     */
    public static boolean ensureDirectory(String path) {
    	
    	if (path == null) {
    		
    		return false;
    	}
    	
        File dir = new File(path);
        
        // exists() is also true for a regular file, so such a path returns true.
        if (dir.exists()) {
        	
            return true;
        } else {
        	
            // mkdirs also creates any missing parent directories. It returns false when creation
            // fails.
            return dir.mkdirs();
        }
    }
}

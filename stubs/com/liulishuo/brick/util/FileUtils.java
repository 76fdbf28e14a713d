// Stand-in for the maker's utility library com.liulishuo.brick (FileUtils absent): deletes a file
// or folder tree and measures its size, as CacheDirManager calls them.
package com.liulishuo.brick.util;

import java.io.File;

public class FileUtils {
    /**
     * Deletes the file, or all that the folder holds; the folder itself stays, as the cache folders
     * are made once at start.
     */
    public static boolean delete(String path) {
        if (path == null) return false;
        File file = new File(path);
        if (!file.isDirectory()) return file.delete();
        boolean deleted = true;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleted &= deleteTree(child);
            }
        }
        return deleted;
    }

    private static boolean deleteTree(File file) {
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        return file.delete();
    }

    /** The size in bytes of the file, or of all files in the folder tree; 0 when it is absent. */
    public static long getSize(String path) {
        return path == null ? 0L : getSize(new File(path));
    }

    private static long getSize(File file) {
        if (!file.exists()) return 0L;
        if (!file.isDirectory()) return file.length();
        long size = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }
}

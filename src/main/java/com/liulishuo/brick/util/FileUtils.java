package com.liulishuo.brick.util;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    /**
     * Deletes the file or the whole directory tree at {@code path}; true when nothing is left.
     */
    public static boolean delete(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete() || !file.exists();
    }

    /**
     * Bytes taken by the file or directory tree at {@code path}; 0 when it does not exist.
     */
    public static long getSize(String path) {
        return getSize(new File(path));
    }

    private static long getSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0L;
        }
        long size = 0L;
        for (File child : children) {
            size += getSize(child);
        }
        return size;
    }
}

package com.galmebex.econdailyplus.helper;

import java.io.File;

/**
 * The app's cache folder: its size and its clearing.
 */
public final class CacheFolder {

    private CacheFolder() {
    }

    /**
     * Deletes everything inside folder, keeping the folder itself. A null or missing folder is
     * left alone.
     */
    public static void clear(File folder) {
        if (folder == null) {
            return;
        }
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                clear(child);
            }
            child.delete();
        }
    }

    /**
     * The size in bytes of the files in folder and its subfolders; 0 for a null or missing
     * folder.
     */
    public static long size(File folder) {
        if (folder == null) {
            return 0;
        }
        File[] children = folder.listFiles();
        if (children == null) {
            return folder.isFile() ? folder.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += child.isDirectory() ? size(child) : child.length();
        }
        return size;
    }
}

package com.google.android.gms.internal.mlkit_vision_internal_vkp;

import java.io.File;

/**
 * The app's cache folder: its size and its clearing.
 */
public final class xf_2 {

    private xf_2() {
    }

    /**
     * Deletes everything inside folder, keeping the folder itself. A null or missing folder is
     * left alone.
     */
    public static void a(File folder) {
        if (folder == null) {
            return;
        }
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                a(child);
            }
            child.delete();
        }
    }

    /**
     * The size in bytes of the files in folder and its subfolders; 0 for a null or missing
     * folder.
     */
    public static long b(File folder) {
        if (folder == null) {
            return 0;
        }
        File[] children = folder.listFiles();
        if (children == null) {
            return folder.isFile() ? folder.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += child.isDirectory() ? b(child) : child.length();
        }
        return size;
    }
}

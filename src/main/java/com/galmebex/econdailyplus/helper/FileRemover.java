package com.galmebex.econdailyplus.helper;

import java.io.File;
import java.io.IOException;

/**
 * Removal of work folders.
 */
public final class FileRemover {

    private FileRemover() {
    }

    /**
     * Deletes file, and everything in it when it is a folder.
     *
     * @throws IOException when something in it cannot be deleted
     */
    public static void delete(File file) throws IOException {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        if (file.exists() && !file.delete()) {
            throw new IOException("cannot delete " + file);
        }
    }
}

package com.google.android.gms.internal.mlkit_vision_internal_vkp;

import java.io.File;
import java.io.IOException;

/**
 * Removal of work folders.
 */
public final class vf_2 {

    private vf_2() {
    }

    /**
     * Deletes file, and everything in it when it is a folder.
     *
     * @throws IOException when something in it cannot be deleted
     */
    public static void a(File file) throws IOException {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                a(child);
            }
        }
        if (file.exists() && !file.delete()) {
            throw new IOException("cannot delete " + file);
        }
    }
}

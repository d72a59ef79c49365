/*
 * Copies an OkHttp response body into a file in 8 KB chunks, returning false instead of throwing
 * when reading or writing fails.
 */
package com.galmebex.econdailyplus.helper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Saving downloads.
 */
public final class DownloadSaver {

    private DownloadSaver() {
    }

    /**
     * Writes the response body into file; true when all of it was written.
     */
    public static boolean save(File file, ResponseBody body) {
        // Try-with-resources closes both streams on every exit; when false is returned, file may
        // hold only part of the body.
        try (InputStream input = body.byteStream(); OutputStream output = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                // Only the count just read is written, so a short final chunk adds no stale buffer
                // bytes.
                output.write(buffer, 0, read);
            }
            output.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}

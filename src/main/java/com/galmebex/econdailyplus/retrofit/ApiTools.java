/*
 * Streams an HTTP response body into a file in 4096-byte chunks, adding it after whatever the file
 * already holds, and returns success as a boolean instead of throwing.
 */
package com.galmebex.econdailyplus.retrofit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class ApiTools {

    private static final String TAG = "ApiTools";

    /**
     * 將資料寫入檔案
     *
     * @param path         輸出檔案
     * @param responseBody 直接回傳的responseBody
     * @return boolean     資料輸出成功或失敗
     */
    public static boolean writeTTSResponseBodyToDisk(File path, ResponseBody responseBody) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            long contentLength;
            int fileSize;
            byte[] fileReader;
            int read;

            contentLength = responseBody.contentLength();
            // contentLength is -1 when the size is unknown, and any length above Integer.MAX_VALUE
            // also becomes -1, so only a declared length of 0 stops writing.
            fileSize = contentLength > Integer.MAX_VALUE ? -1 : (int) contentLength;
            fileReader = new byte[4096];

            inputStream = responseBody.byteStream();
            // Opened in append mode, so writing the same body twice into one file leaves two
            // copies back to back.
            outputStream = new FileOutputStream(path, true);

            while (true) {
                read = inputStream.read(fileReader);

                if (read == -1) {
                    break;
                }

                // When fileSize is 0 the loop still reads the body to its end but writes nothing.
                if (fileSize != 0) {
                    outputStream.write(fileReader, 0, read);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The finally block below still closes both streams before false is returned.
            return false;
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }

                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                // A failure while closing is only printed, and the method then returns true.
                e.printStackTrace();
            }
        }

        return true;
    }
}

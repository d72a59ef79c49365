/*
 * Downloads a PDF from a URL into the public Downloads folder with the system DownloadManager.
 * start stores the activity and URL, registers a receiver for download-complete broadcasts, builds
 * the request and enqueues it, keeping the returned id. The private helpers read the fields start
 * has just set, so they depend on that order.
 */
package com.galmebex.econdailyplus;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.appcompat.app.c0_2;

public final class PdfDownloader {

    public String url;

    public Context context;

    public DownloadManager downloadManager;

    public DownloadManager.Request request;

    public long downloadId;

    // 初始化：綁定 Activity 和 URL，並開始下載
    public void start(MainActivity activity, String pdfUrl) {
        this.context = activity;
        this.url = pdfUrl;
        this.downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);

        // Registering before enqueue means a download that finishes quickly is still reported.
        registerReceiver();
        initDownloadRequest();
        downloadId = downloadManager.enqueue(request);
    }

    private void registerReceiver() {
        c0_2 downloadCompleteReceiver = new c0_2(9, this);
        // The flags overload needs API 26; RECEIVER_EXPORTED lets broadcasts from outside the app,
        // such as the system download service's, arrive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.registerReceiver(
                    downloadCompleteReceiver,
                    new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                    Context.RECEIVER_EXPORTED
            );
        } else {
            context.registerReceiver(
                    downloadCompleteReceiver,
                    new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            );
        }
    }

    private void initDownloadRequest() {
        request = new DownloadManager.Request(Uri.parse(url));
        // Wi-Fi or mobile but not roaming; every download is saved as how_to_read_news.pdf
        // whatever the URL.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false)
                .setTitle("Download ")
                .setDescription("")
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "how_to_read_news.pdf");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
    }
}

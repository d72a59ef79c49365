/*
 * Handles a finished download response for one target file and reports the outcome through a
 * DownloadDispatch. Kind 0 writes the body straight to the file. Any other kind checks the status
 * first: it saves on 200, builds a kind-0 callback for the Location header on a redirect, and
 * reports other codes as errors. Both kinds pass messages given to reportError to
 * showDownloadError.
 */
package app.tts;

import com.galmebex.econdailyplus.helper.DownloadSaver;

import download.DownloadOptions;


import java.io.File;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Response;


public final class ResponseCallback {
    /**
     * 0 selects the plain save and any other value the status-checking path in handleResponse.
     */
    public final int kind;
    public final File file;
    public final String firstText;
    public final DownloadDispatch listener;
    public final String location;
    public final String secondText;

    public ResponseCallback(File file, DownloadDispatch dispatchAdapter, String str, String str2, String str3, int i) {
        this.kind = i;
        this.file = file;
        this.listener = dispatchAdapter;
        this.firstText = str;
        this.secondText = str2;
        this.location = str3;
    }

    public final void handleResponse(Response response) {
        switch (this.kind) {
            case 0: {
                Object body = response.body();
                // This path checks no status. With Retrofit, body() is null for an unsuccessful
                // response, and checkNotNull then throws a NullPointerException.
                Intrinsics.checkNotNull(body);
                // The result of DownloadSaver.save selects the complete or the failed notice.
                boolean saved = DownloadSaver.save(this.file, (ResponseBody) body);
                DownloadDispatch dispatchAdapter = this.listener;
                if (saved) {
                    dispatchAdapter.showDownloadComplete();
                } else {
                    dispatchAdapter.showDownloadFailed();
                }
                return;
            }
            default: {
                int code = response.code();
                String status = "statusCode: " + code;
                System.out.println((Object) status);
                Objects.toString(response.raw());
                response.message();
                try {
                    Objects.toString(response.errorBody());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                Objects.toString(response.headers());
                File targetFile = this.file;
                DownloadDispatch dispatchAdapter = this.listener;
                if (code != 200) {
                    // 504, 301 and 302 all go to the redirect branch, so a 504 that carries a
                    // Location header is followed like a redirect. Other codes, such as 404, are
                    // reported as "error statusCode: 404".
                    if (code != 504 && code != 301 && code != 302) {
                        dispatchAdapter.showDownloadError("error statusCode: " + code);
                    } else {
                        response.headers().get("Location");
                        if (response.headers().get("Location") == null) {
                            dispatchAdapter.showDownloadError("error statusCode: " + code + ", Location is null");
                        } else {
                            // Start a new download from the redirect location
                            String redirectLocation = String.valueOf(response.headers().get("Location"));
                            // The redirect callback is kind 0, so the response from the new
                            // location is saved without another status check or redirect. Its two
                            // text arguments are empty, and its location is the header value.
                            ResponseCallback redirectCallback = new ResponseCallback(targetFile, dispatchAdapter, "", "", redirectLocation, 0);
                            DownloadOptions downloadOptions = new DownloadOptions();
                            // The new callback starts the download of the location and is kept in
                            // PlayerHolder.pendingCallback.
                            PlayerHolder.pendingCallback = new DownloadDispatch(redirectCallback, downloadOptions);
                        }
                    }
                } else {
                    Object body = response.body();
                    Intrinsics.checkNotNull(body);
                    if (DownloadSaver.save(targetFile, (ResponseBody) body)) {
                        dispatchAdapter.showDownloadComplete();
                    } else {
                        dispatchAdapter.showDownloadFailed();
                    }
                }
                return;
            }
        }
    }

    public final void reportError(String str) {
        int i = this.kind;
        DownloadDispatch dispatchAdapter = this.listener;
        switch (i) {
            case 0:
                dispatchAdapter.showDownloadError(str);
                return;
            default:
                dispatchAdapter.showDownloadError(str);
                return;
        }
    }
}

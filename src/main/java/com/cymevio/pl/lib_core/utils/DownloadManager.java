/*
 * Downloads a URL to a file on a new thread and reports percent progress, completion or failure to
 * one listener through a main-thread Handler. download streams the response body into the target
 * in 8 KB chunks. post forwards a callback only while a listener is set, so set the listener
 * before calling download. isAvailable tells whether any network is connected.
 */
package com.cymevio.pl.lib_core.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * Downloads one file in the background and reports its progress (in percent) on the main thread.
 */
public class DownloadManager {
    public interface DownloadListener {
        void onProgress(int progress);

        void onComplete(@NonNull File file);

        void onFail();
    }

    private final Context context;
    /**
     * Bound to the main looper, so every listener callback runs on the UI thread whichever thread
     * posts it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DownloadListener downloadListener;

    public DownloadManager(Context context) {
        this.context = context;
    }

    public boolean isAvailable() {
        return NetworkUtil.isConnected(context);
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    /**
     * Writes url to target. fileName, title and mimeType describe the download for the user.
     */
    public void download(String url, File target, String fileName, String title, String mimeType) {
        Logger.d("download " + title + ": " + fileName + " (" + mimeType + ")");
        new Thread(() -> {
            // Each call builds a new client, and try-with-resources closes the response on every
            // path.
            try (okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new java.io.IOException("HTTP " + response.code());
                }
                long total = body.contentLength();
                // Creates missing parent directories first; without them FileOutputStream throws
                // and the download ends in onFail.
                target.getParentFile().mkdirs();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int lastPercent = -1;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // With total 200000 and done 8192, percent is 819200 / 200000 = 4. An
                        // unknown length (-1) or 0 keeps it at 0.
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        // Posting only on change limits progress callbacks to one per percent
                        // rather than one per chunk.
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            post(() -> downloadListener.onProgress(percent));
                        }
                    }
                }
                post(() -> downloadListener.onComplete(target));
            } catch (Exception e) {
                post(() -> downloadListener.onFail());
            }
        }).start();
    }

    /**
     * The null check runs when the callback is posted, not when the Runnable later runs.
     */
    private void post(Runnable r) {
        if (downloadListener != null) {
            mainHandler.post(r);
        }
    }
}

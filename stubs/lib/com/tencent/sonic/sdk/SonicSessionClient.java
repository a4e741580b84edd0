package com.tencent.sonic.sdk;

import android.webkit.WebResourceResponse;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stands in for VasSonic's SonicSessionClient (com.tencent.sonic:sdk, not served by any registry):
 * it fetches its session's page itself and hands it to the web view; other resources, and the page
 * after pageFinish, are left to the web view (null).
 */
public class SonicSessionClient {
    private final SonicSession session;
    private boolean finished;

    SonicSessionClient(SonicSession session) {
        this.session = session;
    }

    public Object requestResource(String url) {
        if (finished || !session.url.equals(url)) {
            return null;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            String type = connection.getContentType() == null ? "text/html" : connection.getContentType();
            int at = type.indexOf("charset=");
            String mime = type.split(";")[0].trim();
            String charset = at < 0 ? "UTF-8" : type.substring(at + 8).trim();
            return new WebResourceResponse(mime, charset, connection.getInputStream());
        } catch (IOException e) {
            return null;
        }
    }

    public void pageFinish(String url) {
        if (session.url.equals(url)) {
            finished = true;
        }
    }
}

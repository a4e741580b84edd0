package com.tencent.sonic.sdk;

/**
 * Stands in for VasSonic's SonicSession (com.tencent.sonic:sdk, not served by any registry): a
 * session for one page url, whose client serves that page to the web view once.
 */
public class SonicSession {
    final String url;
    private final SonicSessionClient sessionClient;

    public SonicSession(String url) {
        this.url = url;
        this.sessionClient = new SonicSessionClient(this);
    }

    public SonicSessionClient getSessionClient() {
        return sessionClient;
    }
}

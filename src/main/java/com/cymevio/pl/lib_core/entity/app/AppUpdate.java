package com.cymevio.pl.lib_core.entity.app;

/**
 * The server's answer to the version check.
 */
public class AppUpdate {
    public boolean isLatest;
    public boolean isTooOld;
    public String forceUpdateTip;
    public String latestVersionInfo;
    public String size;
    public String version;
    public String url;
}

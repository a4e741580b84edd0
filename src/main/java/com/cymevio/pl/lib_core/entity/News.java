package com.cymevio.pl.lib_core.entity;

/**
 * A news article: publishTime in epoch millis, newsTypeId as NewsTypeHelper names it.
 */
public class News {
    public int id;
    public String title;
    public String abstracts;
    public String logo;
    public String links;
    public long publishTime;
    public int newsTypeId;
}

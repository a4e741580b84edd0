package com.cymevio.pl.lib_core.entity;

/**
 * A video; publishTime comes already formatted for display.
 */
public class Videos {
    public String title;
    public String abstracts;
    public String logo;
    public String links;
    public String publishTime;
}

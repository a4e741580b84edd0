package com.cymevio.pl.lib_core.entity;

/**
 * A news item of the home banner.
 */
public class Roll {
    public String title;
    public String abstracts;
    public String logo;
    public String links;
    public int newsTypeId;
}

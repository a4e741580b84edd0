/*
 * Plain public fields with no behaviour; callers read and write them directly.
 */
package com.cymevio.pl.lib_core.entity;

/**
 * A picture gallery.
 */
public class Images {
    public int id;
    public String title;
    public String abstracts;
    public String logo;
    public String links;
}

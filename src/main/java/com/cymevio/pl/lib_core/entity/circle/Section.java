package com.cymevio.pl.lib_core.entity.circle;

import java.io.Serializable;

/**
 * A board of the community, with its header images.
 */
public class Section implements Serializable {
    public String sectionId;
    public String title;
    public String logo;
    public String bgImage;
}

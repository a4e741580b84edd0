package com.cymevio.pl.lib_core.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A league with its seasons, the newest first.
 */
public class PlLeague implements Serializable {
    public int id;
    public String name;
    public List<PlSeason> PLSeason;
}

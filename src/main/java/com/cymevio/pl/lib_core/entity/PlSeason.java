package com.cymevio.pl.lib_core.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A season of a league with its clubs.
 */
public class PlSeason implements Serializable {
    public int id;
    public String label;
    public List<PlTeam> teams;

    public String getDisplayString() {
        return label;
    }

    public int getDisplayDataId() {
        return id;
    }
}

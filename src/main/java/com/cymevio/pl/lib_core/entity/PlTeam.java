package com.cymevio.pl.lib_core.entity;

import java.io.Serializable;

/**
 * A club of the league. The support team with id -1 is the neutral fan.
 */
public class PlTeam implements Serializable {
    public int id;
    public String name;
    public String name_cn;
    public String short_name;
    public String team_logo;
}

package com.cymevio.pl.lib_core.entity;

/**
 * A club's record over a set of matches (the whole season, or its home or away games).
 */
public class PlOverall {
    public int played;
    public int won;
    public int drawn;
    public int lost;
    public int goalsFor;
    public int goalsAgainst;
    public int goalsDifference;
    public int points;
}

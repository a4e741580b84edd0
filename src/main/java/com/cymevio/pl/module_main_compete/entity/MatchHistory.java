package com.cymevio.pl.module_main_compete.entity;

import java.util.List;

/**
 * The meetings of two clubs: each club's record, the draws, and the fixtures, latest first.
 */
public class MatchHistory {
    public List<MatchTeam> teamResults;
    public List<MatchDetail> fixtureResults;
    public int draws;
    public int matchesPlayed;
}

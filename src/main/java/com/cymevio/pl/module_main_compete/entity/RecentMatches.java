package com.cymevio.pl.module_main_compete.entity;

import java.util.List;

/**
 * The latest finished matches of each club of a match, latest first.
 */
public class RecentMatches {
    public List<MatchDetail> homeTeamMatches;
    public List<MatchDetail> guestTeamMatches;
}

package com.cymevio.pl.module_main_compete.entity;

import com.cymevio.pl.lib_core.entity.PlTeam;

/**
 * One side of a match (team and score), or one club's record in the meetings of two clubs (wins).
 */
public class MatchTeam {
    public PlTeam team;
    public int score;
    public int wins;
    public int homeWins;
    public int awayWins;
}

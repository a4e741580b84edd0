package com.cymevio.pl.feature.main;

import com.cymevio.pl.module_main_compete.entity.MatchDetail;

import java.util.List;

/**
 * The recent fixtures: the matches not finished, soonest first, and the latest finished ones.
 */
public class HomeMatches {
    public List<MatchDetail> unStartMatch;
    public List<MatchDetail> endMatch;
}

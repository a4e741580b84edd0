package com.cymevio.pl.module_main_compete.entity;

import com.cymevio.pl.lib_core.entity.TeamDetailData;

/**
 * Everything the match detail shows: the match, each side's statistics, the clubs' meetings, their
 * recent form and their places in the season's table.
 */
public class MatchData {
    public MatchDetail match;
    public TeamDetailData homeTeamData;
    public TeamDetailData guestTeamData;
    public MatchHistory matchHistory;
    public RecentMatches recentMatches;
    public CompeteRanking.RankingTable.EntriesBean homeRanking;
    public CompeteRanking.RankingTable.EntriesBean guestRanking;
}

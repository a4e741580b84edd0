/*
 * The response shape of a season's league table: a list of tables, each a list of ranked entries
 * with the club and its overall, home and away records.
 */
package com.cymevio.pl.module_main_compete.entity;

import com.cymevio.pl.lib_core.entity.PlOverall;
import com.cymevio.pl.lib_core.entity.PlTeam;

import java.util.List;

/**
 * The league table of a season.
 */
public class CompeteRanking {
    public List<RankingTable> tables;

    public static class RankingTable {
        public List<EntriesBean> entries;

        public static class EntriesBean {
            /**
             * CompeteHomeController uses this to colour rows.
             */
            public int position;
            public PlTeam team;
            public PlOverall overall;
            public PlOverall home;
            public PlOverall away;
        }
    }
}

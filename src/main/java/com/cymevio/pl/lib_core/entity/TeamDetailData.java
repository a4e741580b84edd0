package com.cymevio.pl.lib_core.entity;

import java.util.List;

/**
 * One club's statistics in one match, as named figures (the keys of compete_match_data_english).
 */
public class TeamDetailData {
    public List<Stat> stats;

    public static class Stat {
        public String name;
        public double value;
    }
}

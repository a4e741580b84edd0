package com.cymevio.pl.module_main_compete.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A match: its two sides (home first), status "C" finished, "L" live, "H" half-time, else not started.
 */
public class MatchDetail {
    public long id;
    public List<MatchTeam> teams;
    public String status;
    public String phase;
    public Kickoff kickoff;
    public Clock clock;
    public Gameweek gameweek;

    public static class Kickoff {
        public long millis;
    }

    public static class Clock {
        public String label;
    }

    public static class Gameweek {
        public CompSeason compSeason;

        public static class CompSeason {
            @SerializedName("id")
            public int idX;
        }
    }
}

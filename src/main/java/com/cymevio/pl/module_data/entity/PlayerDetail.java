/*
 * Data holders for player leaderboards. Each Data names one stat and lists ranked Content entries,
 * each pairing an Owner with its value and rank.
 */
package com.cymevio.pl.module_data.entity;

import java.util.List;

/**
 * Player leaderboards: one Data per stat, its leading players in content.
 */
public class PlayerDetail {

    public static class Data {
        public String entity;
        public String entity_cn;
        public List<Content> content;
    }

    public static class Content {
        public Owner owner;
        /**
         * Number holds whole and fractional values alike.
         */
        public Number value;
        public Integer rank;
    }

    public static class Owner {
        public int id;
        public String name_cn;
        public String person_logo;
        public boolean active;
        public Team currentTeam;
    }

    public static class Team {
        public int id;
        public String name_cn;
        public String team_logo;
    }
}

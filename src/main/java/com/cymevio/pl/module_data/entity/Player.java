/*
 * Plain data holders for one player's profile. Owner is the root object and links to the nested
 * name, team, birth, info and history types.
 */
package com.cymevio.pl.module_data.entity;

/**
 * A player's details.
 */
public class Player {

    public static class Owner {
        public int id;
        public String name_cn;
        public Name name;
        public String person_logo;
        public String person_logo_big;
        public Team currentTeam;
        public NationalTeam nationalTeam;
        public Info info;
        public Birth birth;
        public Team previousTeam;
        public String age;
        public Millis debut;
        /**
         * Boxed Integer fields here and in Info and TeamHistory can hold null, unlike the int ids,
         * which default to 0.
         */
        public Integer height;
        public Integer weight;
        public TeamHistory teamHistory;
    }

    public static class Name {
        public String display;
    }

    public static class Team {
        public int id;
        public String name_cn;
        public String team_logo;
        public String bg_img_player;
    }

    public static class NationalTeam {
        public String name_cn;
        public String logo;
    }

    public static class Info {
        public Integer shirtNum;
        public String position;
    }

    public static class Birth {
        public Country country;
        public Millis date;
    }

    public static class Country {
        public String name_cn;
    }

    /**
     * Holds a time as a long count of milliseconds; both debut and birth date use it.
     */
    public static class Millis {
        public long millis;
    }

    public static class TeamHistory {
        public Integer appearances;
        public Integer goals;
        public Integer appearancesAsSub;
    }
}

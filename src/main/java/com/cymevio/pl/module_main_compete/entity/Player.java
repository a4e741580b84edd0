package com.cymevio.pl.module_main_compete.entity;

/**
 * A player of the season's clubs; info.position is G, D, M or F.
 */
public class Player {
    public int id;
    public String name_cn;
    public String person_logo;
    public Name name;
    public NationalTeam nationalTeam;
    public Info info;

    public static class Name {
        public String display;
    }

    public static class NationalTeam {
        public String name_cn;
        public String logo;
    }

    public static class Info {
        public String position;
    }
}

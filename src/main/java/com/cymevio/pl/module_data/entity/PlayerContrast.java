package com.cymevio.pl.module_data.entity;

import java.util.List;

/**
 * One player's stats for a season, as the comparison screen loads them.
 */
public class PlayerContrast {

    public static class Data {
        public Entity entity;
        public List<Stat> stats;
    }

    public static class Entity {
        public int id;
        public String name_cn;
        public String person_logo;
    }

    public static class Stat {
        public String name;
        public double value;
    }
}

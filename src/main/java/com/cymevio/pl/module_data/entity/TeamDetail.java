package com.cymevio.pl.module_data.entity;

import java.util.List;

/**
 * Team leaderboards: one Data per stat, its leading teams in content.
 */
public class TeamDetail {

    public static class Data {
        public String entity;
        public String entity_cn;
        public List<Content> content;
    }

    public static class Content {
        public PlayerDetail.Team owner;
        public Number value;
        public Integer rank;
    }
}

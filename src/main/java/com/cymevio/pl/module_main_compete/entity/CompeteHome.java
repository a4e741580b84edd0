package com.cymevio.pl.module_main_compete.entity;

import com.cymevio.pl.lib_core.entity.Images;
import com.cymevio.pl.lib_core.entity.News;
import com.cymevio.pl.lib_core.entity.PlSeason;

import java.util.List;

/**
 * The compete home of the current season: the season with its clubs, its table, the clubs' players, the
 * latest news and galleries.
 */
public class CompeteHome {
    public PlSeason season;
    public CompeteRanking ranking;
    public List<Player> players;
    public List<News> news;
    public List<Images> images;
}

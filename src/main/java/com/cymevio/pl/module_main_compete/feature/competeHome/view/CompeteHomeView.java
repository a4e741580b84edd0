package com.cymevio.pl.module_main_compete.feature.competeHome.view;

import com.cymevio.pl.lib_core.entity.Images;
import com.cymevio.pl.lib_core.entity.News;
import com.cymevio.pl.lib_core.entity.PlSeason;
import com.cymevio.pl.module_main_compete.entity.CompeteRanking;
import com.cymevio.pl.module_main_compete.entity.Player;

import java.util.List;

public interface CompeteHomeView {
    void renderSeason(PlSeason season);

    void renderRanking(List<CompeteRanking.RankingTable.EntriesBean> entries);

    void renderPlayers(List<Player> players);

    void renderNews(List<News> news);

    void renderImages(List<Images> images);

    void onLoadError();

    void toastInfo(String info);
}

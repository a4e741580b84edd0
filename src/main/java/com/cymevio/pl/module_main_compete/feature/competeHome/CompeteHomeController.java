package com.cymevio.pl.module_main_compete.feature.competeHome;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.cymevio.pl.lib_core.entity.Images;
import com.cymevio.pl.lib_core.entity.News;
import com.cymevio.pl.lib_core.entity.PlTeam;
import com.cymevio.pl.lib_core.epoxy.EpoxyModelListener;
import com.cymevio.pl.lib_core.epoxy.EpoxyViewState;
import com.cymevio.pl.lib_core.epoxy.StateModel;
import com.cymevio.pl.module_main_compete.entity.CompeteRanking;
import com.cymevio.pl.module_main_compete.entity.Player;
import com.cymevio.pl.module_main_compete.feature.competeHome.epoxy.CompeteLeftClubModel;
import com.cymevio.pl.module_main_compete.feature.competeHome.epoxy.CompeteNewsModel;
import com.cymevio.pl.module_main_compete.feature.competeHome.epoxy.CompetePictureModel;
import com.cymevio.pl.module_main_compete.feature.competeHome.epoxy.CompetePlayerModel;
import com.cymevio.pl.module_main_compete.feature.competeHome.epoxy.CompeteRankModel;
import com.cymevio.pl.module_main_compete.feature.competeHome.epoxy.CompeteRightClubModel;

import java.util.List;

/**
 * One section of the compete home at a time (0 table, 1 clubs, 2 players, 3 news, 4 galleries) on a
 * grid of two spans: the clubs take one each, every other row both.
 */
public class CompeteHomeController extends EpoxyController {
    public static final int TABLE = 0, CLUBS = 1, PLAYERS = 2, NEWS = 3, IMAGES = 4;
    private static final EpoxyModel.SpanSizeOverrideCallback FULL = (totalSpanCount, position, itemCount) -> totalSpanCount;

    private EpoxyModelListener listener;
    private EpoxyViewState state = EpoxyViewState.LOADING;
    private int section = TABLE;
    private String overallType;
    private int seasonId;
    List<PlTeam> teams;
    List<CompeteRanking.RankingTable.EntriesBean> ranking;
    List<Player> players;
    List<News> news;
    List<Images> images;

    public CompeteHomeController() {
        setSpanCount(2);
    }

    public void setListener(EpoxyModelListener listener) {
        this.listener = listener;
    }

    public void setState(EpoxyViewState state) {
        this.state = state;
        requestModelBuild();
    }

    public void setSection(int section) {
        this.section = section;
        requestModelBuild();
    }

    /**
     * "home" or "away" shows that part of each club's record, null the whole.
     */
    public void setOverallType(String overallType) {
        this.overallType = overallType;
        requestModelBuild();
    }

    public void setSeason(int seasonId, List<PlTeam> teams) {
        this.seasonId = seasonId;
        this.teams = teams;
    }

    /**
     * The table's colours: the top four (Champions League places) 1, the bottom three 3, others 2.
     */
    static int rankType(int position, int clubs) {
        return position <= 4 ? 1 : position > clubs - 3 ? 3 : 2;
    }

    @Override
    protected void buildModels() {
        if (state != EpoxyViewState.CONTENT) {
            new StateModel().state(state, null).listener(listener).id("state").spanSizeOverride(FULL).addTo(this);
            return;
        }
        List<?> items = section == TABLE ? ranking : section == CLUBS ? teams : section == PLAYERS ? players
                : section == NEWS ? news : images;
        if (items == null || items.isEmpty()) {
            new StateModel().state(EpoxyViewState.EMPTY_WITH_MESSAGE, "暂无数据").id("empty").spanSizeOverride(FULL).addTo(this);
            return;
        }
        if (section == TABLE) {
            new CompeteRankModel().setIsHead(true).id("head").spanSizeOverride(FULL).addTo(this);
            for (CompeteRanking.RankingTable.EntriesBean entry : ranking) {
                new CompeteRankModel().setData(entry).setSeasonId(seasonId).setOverallType(overallType)
                        .setRankType(rankType(entry.position, ranking.size()))
                        .id("rank" + overallType, entry.team.id).spanSizeOverride(FULL).addTo(this);
            }
        } else if (section == CLUBS) {
            for (int i = 0; i < teams.size(); i++) {
                PlTeam team = teams.get(i);
                (i % 2 == 0 ? new CompeteLeftClubModel().getData(team, seasonId)
                        : new CompeteRightClubModel().getData(team, seasonId)).id("club", team.id).addTo(this);
            }
        } else if (section == PLAYERS) {
            for (Player player : players) {
                new CompetePlayerModel().getData(player).id("player", player.id).spanSizeOverride(FULL).addTo(this);
            }
        } else if (section == NEWS) {
            for (News item : news) {
                new CompeteNewsModel().setData(item).id("news", item.id).spanSizeOverride(FULL).addTo(this);
            }
        } else {
            for (Images item : images) {
                new CompetePictureModel().setData(item).id("image", item.id).spanSizeOverride(FULL).addTo(this);
            }
        }
    }
}

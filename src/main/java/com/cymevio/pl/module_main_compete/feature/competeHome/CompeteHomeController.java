/*
 * Turns the compete home payload into Epoxy rows for the selected tab. setState and setSection
 * each request a rebuild. The fragment assigns home directly and then sets a state, so the new
 * data appears on that rebuild. buildModels picks the list for the current section. While loading,
 * on error, or when that list is empty, it falls back to a single full-width state row.
 */
package com.cymevio.pl.module_main_compete.feature.competeHome;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.cymevio.pl.lib_core.entity.Images;
import com.cymevio.pl.lib_core.entity.News;
import com.cymevio.pl.lib_core.entity.PlTeam;
import com.cymevio.pl.lib_core.epoxy.EpoxyModelListener;
import com.cymevio.pl.lib_core.epoxy.EpoxyViewState;
import com.cymevio.pl.lib_core.epoxy.StateModel;
import com.cymevio.pl.module_main_compete.entity.CompeteHome;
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
 * One section at a time (the table by overall, home or away record, clubs, players, news, galleries)
 * on two spans: a club takes one, so the clubs stand in two columns; every other row takes both.
 */
public class CompeteHomeController extends EpoxyController {
    /**
     * Indexed by sections 0 to 2: the overall record (null), then the home and away records passed
     * to CompeteRankModel.
     */
    private static final String[] TABLE_TYPES = {null, "home", "away"};
    /**
     * Makes a row fill every span, whatever the grid's span count.
     */
    private static final EpoxyModel.SpanSizeOverrideCallback FULL = (spans, position, count) -> spans;
    private EpoxyModelListener listener;
    /**
     * Starts in LOADING, so the first build shows the loading row before any data arrives.
     */
    private EpoxyViewState state = EpoxyViewState.LOADING;
    /**
     * The tab index: 0 to 2 are the tables, 3 clubs, 4 players, 5 news, and any higher value
     * galleries.
     */
    private int section;
    /**
     * Package-visible so the fragment can set it. Assigning it requests no rebuild, so a setState
     * call must follow.
     */
    CompeteHome home;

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
     * The table's colours: the top four (Champions League places) 1, the bottom three 3, the others 2.
     */
    static int rankType(int position, int clubs) {
        // Example with 20 clubs: positions 1 to 4 give 1, positions 18 to 20 give 3 (position >
        // 17), and positions 5 to 17 give 2.
        return position <= 4 ? 1 : position > clubs - 3 ? 3 : 2;
    }

    @Override
    protected void buildModels() {
        // All three table sections read the same first table's entries; home or away only changes
        // how each row is drawn.
        List<?> items = home == null ? null : section < 3 ? home.ranking.tables.get(0).entries
                : section == 3 ? home.season.teams : section == 4 ? home.players : section == 5 ? home.news : home.images;
        int seasonId = home == null ? 0 : home.season.id;
        // Any state other than CONTENT shows that state. CONTENT with a null or empty list shows
        // the empty row with its message.
        if (state != EpoxyViewState.CONTENT || items == null || items.isEmpty()) {
            boolean empty = state == EpoxyViewState.CONTENT;
            new StateModel().state(empty ? EpoxyViewState.EMPTY_WITH_MESSAGE : state, "暂无数据").listener(listener)
                    .id("state").spanSizeOverride(FULL).addTo(this);
        } else if (section < 3) {
            new CompeteRankModel().setIsHead(true).id("head").spanSizeOverride(FULL).addTo(this);
            for (CompeteRanking.RankingTable.EntriesBean entry : home.ranking.tables.get(0).entries) {
                // Row colours are computed against the number of entries. Because the section is
                // part of the id, switching tables gives new ids instead of reusing the previous
                // table's rows.
                new CompeteRankModel().setData(entry).setSeasonId(seasonId).setOverallType(TABLE_TYPES[section])
                        .setRankType(rankType(entry.position, items.size()))
                        .id("rank" + section, entry.team.id).spanSizeOverride(FULL).addTo(this);
            }
        } else if (section == 3) {
            // Even indexes use the left model and odd indexes the right, so clubs 0 and 1 share
            // the first row, 2 and 3 the second, and so on.
            for (int i = 0; i < items.size(); i++) {
                PlTeam team = home.season.teams.get(i);
                (i % 2 == 0 ? new CompeteLeftClubModel().setData(team, seasonId)
                        : new CompeteRightClubModel().setData(team, seasonId)).id("club", team.id).addTo(this);
            }
        } else if (section == 4) {
            for (Player player : home.players) {
                new CompetePlayerModel().setData(player).id("player", player.id).spanSizeOverride(FULL).addTo(this);
            }
        } else if (section == 5) {
            for (News item : home.news) {
                new CompeteNewsModel().setData(item).id("news", item.id).spanSizeOverride(FULL).addTo(this);
            }
        } else {
            // This branch covers section 6 and any higher value.
            for (Images item : home.images) {
                new CompetePictureModel().setData(item).id("image", item.id).spanSizeOverride(FULL).addTo(this);
            }
        }
    }
}

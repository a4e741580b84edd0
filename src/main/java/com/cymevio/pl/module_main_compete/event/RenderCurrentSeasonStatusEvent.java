/*
 * Carries both clubs' places in the season's table from CompeteDetailActivity to the detail page.
 * competeId lets a subscriber ignore events from another match's screen, because every detail
 * screen posts on the default EventBus.
 */
package com.cymevio.pl.module_main_compete.event;

import com.cymevio.pl.module_main_compete.entity.CompeteRanking;

public class RenderCurrentSeasonStatusEvent {
    public final long competeId;
    public final CompeteRanking.RankingTable.EntriesBean homeRanking;
    public final CompeteRanking.RankingTable.EntriesBean guestRanking;

    public RenderCurrentSeasonStatusEvent(long competeId, CompeteRanking.RankingTable.EntriesBean homeRanking,
                                          CompeteRanking.RankingTable.EntriesBean guestRanking) {
        this.competeId = competeId;
        this.homeRanking = homeRanking;
        this.guestRanking = guestRanking;
    }
}

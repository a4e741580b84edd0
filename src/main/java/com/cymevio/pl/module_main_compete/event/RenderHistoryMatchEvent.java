/*
 * Carries the clubs' past meetings together with the home and guest club ids, so a subscriber can
 * tell which record belongs to which side. competeId marks the match that posted it.
 */
package com.cymevio.pl.module_main_compete.event;

import com.cymevio.pl.module_main_compete.entity.MatchHistory;

public class RenderHistoryMatchEvent {
    public final long competeId;
    public final MatchHistory matchHistory;
    public final int homeClubId;
    public final int guestClubId;

    public RenderHistoryMatchEvent(long competeId, MatchHistory matchHistory, int homeClubId, int guestClubId) {
        this.competeId = competeId;
        this.matchHistory = matchHistory;
        this.homeClubId = homeClubId;
        this.guestClubId = guestClubId;
    }
}

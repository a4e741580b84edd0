/*
 * Carries both clubs' latest matches and their ids, so a subscriber can tell the two clubs apart
 * in those matches. competeId ties the event to the match screen that posted it.
 */
package com.cymevio.pl.module_main_compete.event;

import com.cymevio.pl.module_main_compete.entity.RecentMatches;

public class RenderRencentGamesEvent {
    public final long competeId;
    public final RecentMatches matches;
    public final int homeClubId;
    public final int guestClubId;

    public RenderRencentGamesEvent(long competeId, RecentMatches matches, int homeClubId, int guestClubId) {
        this.competeId = competeId;
        this.matches = matches;
        this.homeClubId = homeClubId;
        this.guestClubId = guestClubId;
    }
}

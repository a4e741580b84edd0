/*
 * Carries each side's match statistics from CompeteDetailActivity. competeId lets a subscriber
 * keep only the statistics of its own match.
 */
package com.cymevio.pl.module_main_compete.event;

import com.cymevio.pl.lib_core.entity.TeamDetailData;

public class RenderMatchStatEvent {
    public final long competeId;
    public final TeamDetailData homeTeamData;
    public final TeamDetailData guestTeamData;

    public RenderMatchStatEvent(long competeId, TeamDetailData homeTeamData, TeamDetailData guestTeamData) {
        this.competeId = competeId;
        this.homeTeamData = homeTeamData;
        this.guestTeamData = guestTeamData;
    }
}

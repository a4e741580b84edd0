package com.cymevio.pl.lib_core.eventbus;

import com.cymevio.pl.lib_core.entity.PlTeam;

import java.util.List;

/**
 * The teams whose news the user wants pushed.
 */
public class WritePushEvent {
    private final List<PlTeam> teams;

    public WritePushEvent(List<PlTeam> teams) {
        this.teams = teams;
    }

    public List<PlTeam> getTeams() {
        return teams;
    }
}

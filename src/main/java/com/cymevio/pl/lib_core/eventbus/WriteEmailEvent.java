package com.cymevio.pl.lib_core.eventbus;

import com.cymevio.pl.lib_core.entity.PlTeam;

import java.util.List;

/**
 * The teams whose news the user wants by email.
 */
public class WriteEmailEvent {
    private final List<PlTeam> teams;

    public WriteEmailEvent(List<PlTeam> teams) {
        this.teams = teams;
    }

    public List<PlTeam> getTeams() {
        return teams;
    }
}

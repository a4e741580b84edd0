/*
 * Team version of the echelon list: it requests the teams for its class type and shows each team's
 * name and logo. It keeps the base row, with no extra binding and no click.
 */
package com.cymevio.pl.module_data.compete_team;

import com.cymevio.pl.module_data.entity.Player;

/**
 * Lists the teams of one echelon.
 */
public class EchelonTeamFragment extends EchelonFragment<Player.Team> {

    public static EchelonTeamFragment newInstance(int classType) {
        return withClassType(new EchelonTeamFragment(), classType);
    }

    @Override
    protected void load(int classType) {
        EchelonPresenter.getTeams(classType, this);
    }

    @Override
    protected String name(Player.Team team) {
        return team.name_cn;
    }

    @Override
    protected String logo(Player.Team team) {
        return team.team_logo;
    }
}

/*
 * Player version of the echelon list: it requests the players for its class type and shows each
 * player's name and portrait.
 */
package com.cymevio.pl.module_data.compete_team;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.module_data.R;
import com.cymevio.pl.module_data.entity.Player;

/**
 * Lists the players of one echelon, with their clubs; a tap opens the player.
 */
public class EchelonPlayerFragment extends EchelonFragment<Player.Owner> {

    public static EchelonPlayerFragment newInstance(int classType) {
        return withClassType(new EchelonPlayerFragment(), classType);
    }

    @Override
    protected void load(int classType) {
        EchelonPresenter.getPlayers(classType, this);
    }

    @Override
    protected String name(Player.Owner p) {
        return p.name_cn;
    }

    @Override
    protected String logo(Player.Owner p) {
        return p.person_logo;
    }

    /**
     * Sets the info text to the current team's name, or to an empty string when there is none. A
     * tap opens the player page with the player's id under player_id.
     */
    @Override
    protected void bindRow(View row, Player.Owner p) {
        ((TextView) row.findViewById(R.id.echelonInfoText)).setText(p.currentTeam != null ? p.currentTeam.name_cn : "");
        // greenChannel makes this navigation skip ARouter's interceptors.
        row.setOnClickListener(v -> ARouter.getInstance().build("/data/compete/competePlayerActivity")
                .withInt("player_id", p.id)
                .greenChannel()
                .navigation());
    }
}

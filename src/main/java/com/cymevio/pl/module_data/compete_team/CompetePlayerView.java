/*
 * The player screen receives a Player.Owner through DataView's callbacks.
 */
package com.cymevio.pl.module_data.compete_team;

import com.cymevio.pl.module_data.DataView;
import com.cymevio.pl.module_data.entity.Player;

public interface CompetePlayerView extends DataView<Player.Owner> {
}

/*
 * The view contract for player leaderboards: a DataView that receives a list of PlayerDetail rows.
 */
package com.cymevio.pl.module_data.rank;

import com.cymevio.pl.module_data.DataView;
import com.cymevio.pl.module_data.entity.PlayerDetail;

import java.util.List;

public interface PlayerView extends DataView<List<PlayerDetail.Data>> {
}

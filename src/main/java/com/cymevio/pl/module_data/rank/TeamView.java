/*
 * The view contract for team leaderboards: a DataView that receives a list of TeamDetail rows.
 */
package com.cymevio.pl.module_data.rank;

import com.cymevio.pl.module_data.DataView;
import com.cymevio.pl.module_data.entity.TeamDetail;

import java.util.List;

public interface TeamView extends DataView<List<TeamDetail.Data>> {
}

package com.cymevio.pl.module_main_compete.feature.competeDetail.presenter;

import com.cymevio.pl.lib_core.base.BasePresenter;
import com.cymevio.pl.lib_core.entity.TeamDetailData;
import com.cymevio.pl.module_main_compete.feature.competeDetail.view.CompeteDataView;

import java.util.List;

public class CompeteDataPresenter extends BasePresenter {
    private final CompeteDataView view;

    public CompeteDataPresenter(CompeteDataView view) {
        this.view = view;
    }

    /**
     * The match is loaded by the fragment's host, CompeteDetailActivity, which knows its id: it loads
     * once the fragment announces its view (FragmentViewCreatedEvent) and posts the Render* events.
     */
    public void getCompeteDataById() {
    }

    /**
     * The figure named key among a team's match statistics; "0" when the team has none of that name.
     */
    public String getMatchDataByKey(String key, List<TeamDetailData.Stat> stats) {
        for (TeamDetailData.Stat stat : stats) {
            if (stat.name != null && stat.name.equals(key)) {
                return String.valueOf(stat.value);
            }
        }
        return "0";
    }
}

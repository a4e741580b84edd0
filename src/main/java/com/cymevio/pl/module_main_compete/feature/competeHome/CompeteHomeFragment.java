/*
 * Connects a tab strip to CompeteHomeController over a two-span grid and drives the controller
 * from CompeteHomePresenter's callbacks. Selecting a tab switches the section. Arriving data, a
 * load error or a retry each set the controller's state, which rebuilds the rows. A presenter is
 * created and loads once per view, and is destroyed with that view.
 */
package com.cymevio.pl.module_main_compete.feature.competeHome;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cymevio.pl.lib_core.base.BaseFragment;
import com.cymevio.pl.lib_core.epoxy.EpoxyModelListener;
import com.cymevio.pl.lib_core.epoxy.EpoxyViewState;
import com.cymevio.pl.module_main_compete.R;
import com.cymevio.pl.module_main_compete.entity.CompeteHome;
import com.cymevio.pl.module_main_compete.feature.competeHome.presenter.CompeteHomePresenter;
import com.cymevio.pl.module_main_compete.feature.competeHome.view.CompeteHomeView;

/**
 * The 赛事 tab: the season's table, clubs and players, the news and the galleries, one tab each.
 */
public class CompeteHomeFragment extends BaseFragment implements CompeteHomeView, EpoxyModelListener {
    TabLayout competeTabs;
    RecyclerView competeRv;
    final CompeteHomeController controller = new CompeteHomeController();
    private CompeteHomePresenter presenter;

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_compete_home;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        competeTabs = view.findViewById(R.id.competeTabs);
        competeRv = view.findViewById(R.id.competeRv);
        // The tabs are added before the listener is attached, so adding them changes no section;
        // the controller's default section 0 matches the first tab.
        for (String title : getResources().getStringArray(R.array.compete_home_tabs)) {
            competeTabs.addTab(competeTabs.newTab().setText(title));
        }
        competeTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                controller.setSection(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        controller.setListener(this);
        // The grid takes its span count and span sizes from the controller, so paired clubs and
        // full-width rows line up.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), controller.getSpanCount());
        layoutManager.setSpanSizeLookup(controller.getSpanSizeLookup());
        competeRv.setLayoutManager(layoutManager);
        competeRv.setAdapter(controller.getAdapter());
        presenter = new CompeteHomePresenter(this);
        presenter.loadData();
    }

    @Override
    public void onRetryClicked() {
        // Shows the loading row again while the request repeats.
        controller.setState(EpoxyViewState.LOADING);
        presenter.loadData();
    }

    @Override
    public void renderCompeteHome(CompeteHome home) {
        // home is set before setState, so the rebuild that setState requests reads the new data.
        controller.home = home;
        controller.setState(EpoxyViewState.CONTENT);
    }

    @Override
    public void onLoadError() {
        controller.setState(EpoxyViewState.NET_ERROR);
    }

    @Override
    public void onDestroyView() {
        // The presenter is released along with the view it was created for; the next onViewCreated
        // creates a new one.
        presenter.destroy();
        super.onDestroyView();
    }
}

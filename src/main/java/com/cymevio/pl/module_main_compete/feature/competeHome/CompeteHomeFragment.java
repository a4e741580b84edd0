package com.cymevio.pl.module_main_compete.feature.competeHome;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.cymevio.pl.lib_core.base.BaseFragment;
import com.cymevio.pl.lib_core.entity.Images;
import com.cymevio.pl.lib_core.entity.News;
import com.cymevio.pl.lib_core.entity.PlSeason;
import com.cymevio.pl.lib_core.epoxy.EpoxyModelListener;
import com.cymevio.pl.lib_core.epoxy.EpoxyViewState;
import com.cymevio.pl.module_main_compete.R;
import com.cymevio.pl.module_main_compete.entity.CompeteRanking;
import com.cymevio.pl.module_main_compete.entity.Player;
import com.cymevio.pl.module_main_compete.feature.competeHome.presenter.CompeteHomePresenter;
import com.cymevio.pl.module_main_compete.feature.competeHome.view.CompeteHomeView;

import java.util.List;

/**
 * The 赛事 tab: the season's table (overall, home or away), clubs, players, news and galleries.
 */
public class CompeteHomeFragment extends BaseFragment implements CompeteHomeView, EpoxyModelListener {

    @BindView(R.id.competeTabs)
    TabLayout competeTabs;
    @BindView(R.id.overallRg)
    RadioGroup overallRg;
    @BindView(R.id.competeRv)
    RecyclerView competeRv;

    private final CompeteHomeController controller = new CompeteHomeController();
    private CompeteHomePresenter presenter;

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_compete_home;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        for (String title : getResources().getStringArray(R.array.compete_home_tabs)) {
            competeTabs.addTab(competeTabs.newTab().setText(title));
        }
        competeTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                overallRg.setVisibility(tab.getPosition() == CompeteHomeController.TABLE ? View.VISIBLE : View.GONE);
                controller.setSection(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        overallRg.setOnCheckedChangeListener((group, checkedId) -> controller.setOverallType(
                checkedId == R.id.homeRb ? "home" : checkedId == R.id.awayRb ? "away" : null));
        controller.setListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), controller.getSpanCount());
        layoutManager.setSpanSizeLookup(controller.getSpanSizeLookup());
        competeRv.setLayoutManager(layoutManager);
        competeRv.setAdapter(controller.getAdapter());
        presenter = new CompeteHomePresenter(this);
        presenter.loadData();
    }

    @Override
    public void onRetryClicked() {
        controller.setState(EpoxyViewState.LOADING);
        presenter.loadData();
    }

    @Override
    public void renderSeason(PlSeason season) {
        controller.setSeason(season.id, season.teams);
    }

    @Override
    public void renderRanking(List<CompeteRanking.RankingTable.EntriesBean> entries) {
        controller.ranking = entries;
        controller.setState(EpoxyViewState.CONTENT);
    }

    @Override
    public void renderPlayers(List<Player> players) {
        controller.players = players;
        controller.requestModelBuild();
    }

    @Override
    public void renderNews(List<News> news) {
        controller.news = news;
        controller.requestModelBuild();
    }

    @Override
    public void renderImages(List<Images> images) {
        controller.images = images;
        controller.requestModelBuild();
    }

    @Override
    public void onLoadError() {
        controller.setState(EpoxyViewState.NET_ERROR);
    }

    @Override
    public void toastInfo(String info) {
        toast(info);
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroyView();
    }
}

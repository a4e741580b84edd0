/*
 * Starts with the league list request and only then builds the tab pager, whether the request
 * succeeds or fails, because the rank tab's season id is read from the league cache when the tabs
 * are created. Tab titles identify pages: a page change posts a refresh event for the 排行 and 历史
 * tabs, and event-bus subscribers switch tabs or close the screen. The registration made in
 * onCreate is undone in onDestroy.
 */
package com.cymevio.pl.feature.main;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.R;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.entity.PlLeague;
import com.cymevio.pl.lib_core.eventbus.ExitEvent;
import com.cymevio.pl.lib_core.eventbus.GotoRankEvent;
import com.cymevio.pl.lib_core.net.CoreService;
import com.cymevio.pl.lib_core.utils.PlCacheManager;
import com.cymevio.pl.module_main_compete.feature.competeHome.CompeteHomeFragment;
import com.cymevio.pl.module_data.event.DataTabRefreshEvent;
import com.cymevio.pl.module_data.history.RecordViewFragment;
import com.cymevio.pl.module_data.rank.RankViewFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The launcher: the app's top-level pages in a pager with the tab bar at the bottom. The league list
 * is loaded first, since several pages read it from PlCacheManager.
 */
public class MainActivity extends BaseActivity {
    /**
     * Title of the tab selected when a GotoRankEvent arrives.
     */
    static final String TAB_COMPETE = "赛事";

    ViewPager pager;
    TabLayout tabs;
    private final List<Tab> tabList = new ArrayList<>();

    /**
     * Pairs a page's title with its fragment; both the adapter and the title checks read tabList
     * by position.
     */
    static class Tab {
        final String title;
        final Fragment fragment;

        Tab(String title, Fragment fragment) {
            this.title = title;
            this.fragment = fragment;
        }
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pager = findViewById(R.id.mainPager);
        tabs = findViewById(R.id.mainTabs);
        EventBus.getDefault().register(this);
        // bindToLifecycle ends the subscription with the activity, so initPager does not run on a
        // destroyed screen.
        BaseRestClient.getInstance().getCommonRetrofit().create(CoreService.class).getLeagues()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(response -> {
                    if (response.success) {
                        // A failed response still builds the pager; the league cache is then left
                        // as it was.
                        PlCacheManager.getInstance().setCachePlLeague(response.data);
                    }
                    initPager();
                }, throwable -> initPager());
    }

    private List<Tab> createTabs() {
        List<Tab> list = new ArrayList<>();
        list.add(new Tab("首页", new HomeFragment()));
        list.add(new Tab(TAB_COMPETE, new CompeteHomeFragment()));
        list.add(new Tab("排行", RankViewFragment.newInstance(currentSeasonId())));
        list.add(new Tab("历史", RecordViewFragment.newInstance()));
        // The 我的 page comes from the "/user/main" route and is cast to a Fragment.
        list.add(new Tab("我的", (Fragment) ARouter.getInstance().build("/user/main").navigation()));
        return list;
    }

    private int currentSeasonId() {
        List<PlLeague> leagues = PlCacheManager.getInstance().getCachePlLeague();
        // With no cached leagues the season id is 0; otherwise it is the display id of the first
        // season of the first league.
        return leagues == null || leagues.isEmpty() ? 0 : leagues.get(0).PLSeason.get(0).getDisplayDataId();
    }

    private void initPager() {
        // tabList is filled here, not at construction, since the adapter and the page listener
        // both read it by position.
        tabList.addAll(createTabs());
        // With five tabs the limit is 5, so every page stays created while switching.
        pager.setOffscreenPageLimit(tabList.size());
        pager.setAdapter(new TabAdapter(getSupportFragmentManager()));
        tabs.setupWithViewPager(pager);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onTabSelected(tabList.get(position).title);
            }
        });
    }

    private void onTabSelected(String title) {
        // Lets the data pages reload each time they are shown.
        if ("排行".equals(title) || "历史".equals(title)) {
            EventBus.getDefault().post(new DataTabRefreshEvent());
        }
    }

    private void selectTab(String title) {
        // The loop has no break: if two tabs shared a title the last match would be selected, and
        // an unknown title changes nothing.
        for (int i = 0; i < tabList.size(); i++) {
            if (tabList.get(i).title.equals(title)) {
                pager.setCurrentItem(i);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GotoRankEvent event) {
        selectTab(TAB_COMPETE);
    }

    /**
     * Sticky, so an ExitEvent posted before registration still closes the screen; removing it
     * keeps it from also closing the next MainActivity.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ExitEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Serves the prebuilt fragments in tabList, so each position always gets the same instance.
     */
    private class TabAdapter extends FragmentPagerAdapter {
        TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return tabList.get(position).fragment;
        }

        @Override
        public int getCount() {
            return tabList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabList.get(position).title;
        }
    }
}

/*
 * Shows one season's rankings as two swipeable pages, a player view and a team view, under a tab
 * strip. The season id travels from newInstance through the fragment arguments into
 * onActivityCreated. That method builds both child fragments with it, attaches them to the pager,
 * and gives each tab a custom view whose colour and background follow its selection. From then
 * until onDestroy the fragment is subscribed to the default EventBus, so a DataTabRefreshEvent
 * sends the pager back to the first page.
 */
package com.cymevio.pl.module_data.rank;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.cymevio.pl.lib_core.base.BaseFragment;
import com.cymevio.pl.module_data.DataHistoryViewPagerAdapter;
import com.cymevio.pl.module_data.R2;
import com.cymevio.pl.module_data.event.DataTabRefreshEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RankViewFragment extends BaseFragment {


    @BindView(R2.id.contentHistoryVp)
    ViewPager contentHistoryVp;
    @BindView(R2.id.tabHistoryLayout)
    TabLayout tabHistoryLayout;
    private DataHistoryViewPagerAdapter adapter;


    /**
     * Each instance's own season, read from the arguments that newInstance sets, so it survives
     * the fragment's recreation.
     */
    private int seasonId;
    public static final String TAG = "RankViewFragment";

    /**
     * Create instances through this method; onActivityCreated reads the id back from the
     * arguments, which are null if the plain constructor was used.
     */
    public static RankViewFragment newInstance(int seasonId) {
        RankViewFragment rankViewFragment = new RankViewFragment();
        Bundle args = new Bundle();
        args.putInt("seasonId", seasonId);
        rankViewFragment.setArguments(args);
        return rankViewFragment;
    }

    @Override
    protected int setLayoutResId() {
        // The layout must contain the ids named by the @BindView fields above.
        return com.cymevio.pl.module_data.R.layout.fragment_data_history;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The loop below indexes this array up to adapter.getCount() - 1, so it needs one title
        // per tab or it throws.
        String[] tabTitles = getActivity().getResources().getStringArray(com.cymevio.pl.module_data.R.array.data_tab_history_titles);
        HashMap<Integer, Fragment> fragmentHashMap = new HashMap<>();
        // getInt yields 0 when the key is absent, so a mismatched key silently gives season 0.
        seasonId = getArguments().getInt("seasonId");
        // Key 0 holds the player view and key 1 the team view; the loop styles index 0 as the left
        // tab and every other index as the right one.
        fragmentHashMap.put(0, PlayerViewFragment.newInstance(seasonId));
        fragmentHashMap.put(1, TeamViewFragment.newInstance(seasonId));
        adapter = new DataHistoryViewPagerAdapter(getActivity(), getChildFragmentManager(), fragmentHashMap);
        contentHistoryVp.setAdapter(adapter);
        // Tabs are created from the adapter here, so getTabAt in the loop only finds them after
        // this call.
        tabHistoryLayout.setupWithViewPager(contentHistoryVp);
        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tab = tabHistoryLayout.getTabAt(i);
            tab.setCustomView(com.cymevio.pl.module_data.R.layout.fragment_data_history_tab);
            TextView itemTabView = tab.getCustomView().findViewById(com.cymevio.pl.module_data.R.id.itemTabData);
            // Only the first tab starts selected, with white text; the others get dark text.
            if (i == 0) {
                tab.getCustomView().findViewById(com.cymevio.pl.module_data.R.id.itemTabData).setSelected(true);
                itemTabView.setTextColor(Color.parseColor("#ffffff"));
                itemTabView.setBackgroundResource(com.cymevio.pl.module_data.R.drawable.item_tab_data_second_left_bg_selector);
            } else {
                tab.getCustomView().findViewById(com.cymevio.pl.module_data.R.id.itemTabData).setSelected(false);
                itemTabView.setTextColor(Color.parseColor("#333333"));
                itemTabView.setBackgroundResource(com.cymevio.pl.module_data.R.drawable.item_tab_data_second_right_bg_selector);
            }

            itemTabView.setText(tabTitles[i]);

        }
        // On each change the newly selected tab turns white and selected and the previous one dark
        // and unselected, each keeping its left or right background by position.
        tabHistoryLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                contentHistoryVp.setCurrentItem(tab.getPosition());
                TextView itemTabView = tab.getCustomView().findViewById(com.cymevio.pl.module_data.R.id.itemTabData);
                itemTabView.setTextColor(Color.parseColor("#ffffff"));
                if (tab.getPosition() == 0) {
                    itemTabView.setBackgroundResource(com.cymevio.pl.module_data.R.drawable.item_tab_data_second_left_bg_selector);
                } else {
                    itemTabView.setBackgroundResource(com.cymevio.pl.module_data.R.drawable.item_tab_data_second_right_bg_selector);
                }
                itemTabView.setSelected(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView itemTabView = tab.getCustomView().findViewById(com.cymevio.pl.module_data.R.id.itemTabData);
                itemTabView.setTextColor(Color.parseColor("#333333"));
                if (tab.getPosition() == 0) {
                    itemTabView.setBackgroundResource(com.cymevio.pl.module_data.R.drawable.item_tab_data_second_left_bg_selector);
                } else {
                    itemTabView.setBackgroundResource(com.cymevio.pl.module_data.R.drawable.item_tab_data_second_right_bg_selector);
                }
                itemTabView.setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        contentHistoryVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // onActivityCreated can run more than once for one instance, and EventBus throws when a
        // registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(DataTabRefreshEvent event) {
        contentHistoryVp.setCurrentItem(0);
    }
}

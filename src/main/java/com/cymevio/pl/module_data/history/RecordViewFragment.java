/*
 * Shows a two-page history screen: a ViewPager whose page 0 is a HistoryPlayerViewFragment and
 * page 1 a HistoryTeamViewFragment, driven by a TabLayout with custom tab views. Once the activity
 * is created it builds the pager adapter, links the tabs to the pager, styles each tab and
 * installs a listener that moves the pager and swaps tab styling on selection. It also subscribes
 * to the default EventBus so that a DataTabRefreshEvent sends the pager back to the first page;
 * the subscription lasts until onDestroy.
 */
package com.cymevio.pl.module_data.history;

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
import com.cymevio.pl.module_data.R;
import com.cymevio.pl.module_data.R2;
import com.cymevio.pl.module_data.event.DataTabRefreshEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RecordViewFragment extends BaseFragment {
    public static final String TAG = "RecordViewFragment";

    /**
     * Bound from the layout returned by setLayoutResId; these fields are only usable after the
     * base class has bound the view, which is why setup waits for onActivityCreated.
     */
    @BindView(R2.id.contentHistoryVp)
    ViewPager contentHistoryVp;
    @BindView(R2.id.tabHistoryLayout)
    TabLayout tabHistoryLayout;

    private DataHistoryViewPagerAdapter adapter;

    /**
     * Takes no arguments, so every instance starts with the same two pages.
     */
    public static RecordViewFragment newInstance() {
        return new RecordViewFragment();
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_data_history;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The title array must hold at least as many entries as the adapter has pages, because it
        // is indexed by tab position in the loop below.
        String[] historyTabTitles = getActivity().getResources().getStringArray(R.array.data_tab_history_titles);
        // Keys are page positions, so key 0 is shown first and labelled with historyTabTitles[0].
        HashMap<Integer, Fragment> hashMap = new HashMap<Integer, Fragment>();
        hashMap.put(0, HistoryPlayerViewFragment.newInstance("RecordViewFragment"));
        hashMap.put(1, HistoryTeamViewFragment.newInstance("RankViewFragment"));
        adapter = new DataHistoryViewPagerAdapter(getActivity(), getChildFragmentManager(), hashMap);
        contentHistoryVp.setAdapter(adapter);
        // This creates one tab per adapter page, which is why getTabAt(i) below returns a tab for
        // every i below getCount().
        tabHistoryLayout.setupWithViewPager(contentHistoryVp);
        // Gives every tab the same custom layout; tab 0 starts in the selected style (white text)
        // and the others unselected (dark text), matching the pager's initial page 0.
        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tab = tabHistoryLayout.getTabAt(i);
            tab.setCustomView(R.layout.fragment_data_history_tab);
            TextView itemTabData = tab.getCustomView().findViewById(R.id.itemTabData);
            if (i == 0) {
                tab.getCustomView().findViewById(R.id.itemTabData).setSelected(true);
                itemTabData.setTextColor(Color.parseColor("#ffffff"));
                // The background depends only on position, left shape for tab 0 and right shape
                // for any other, so selection changes just the text colour and the selected state
                // the selector reacts to.
                itemTabData.setBackgroundResource(R.drawable.item_tab_data_second_left_bg_selector);
            } else {
                tab.getCustomView().findViewById(R.id.itemTabData).setSelected(false);
                itemTabData.setTextColor(Color.parseColor("#333333"));
                itemTabData.setBackgroundResource(R.drawable.item_tab_data_second_right_bg_selector);
            }
            itemTabData.setText(historyTabTitles[i]);
        }
        // Keeps the pager on the chosen tab and restyles it; onTabUnselected undoes the colour and
        // selected state so exactly one tab looks active.
        tabHistoryLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                contentHistoryVp.setCurrentItem(tab.getPosition());

                TextView itemTabData = tab.getCustomView().findViewById(R.id.itemTabData);
                itemTabData.setTextColor(Color.parseColor("#ffffff"));
                // The background is set again with the same position rule as the loop, so a tab
                // keeps its left or right shape.
                if (tab.getPosition() == 0) {
                    itemTabData.setBackgroundResource(R.drawable.item_tab_data_second_left_bg_selector);
                } else {
                    itemTabData.setBackgroundResource(R.drawable.item_tab_data_second_right_bg_selector);
                }
                itemTabData.setSelected(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView itemTabData = tab.getCustomView().findViewById(R.id.itemTabData);
                itemTabData.setTextColor(Color.parseColor("#333333"));
                if (tab.getPosition() == 0) {
                    itemTabData.setBackgroundResource(R.drawable.item_tab_data_second_left_bg_selector);
                } else {
                    itemTabData.setBackgroundResource(R.drawable.item_tab_data_second_right_bg_selector);
                }
                itemTabData.setSelected(false);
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
        // onActivityCreated can run again when the fragment's view is recreated, and EventBus
        // rejects registering the same subscriber twice, so this guard avoids a crash on the
        // second pass.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration above; it is done in onDestroy rather than when the view
        // goes away, so events can still arrive while the fragment has no view.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(DataTabRefreshEvent event) {
        contentHistoryVp.setCurrentItem(0);
    }

}

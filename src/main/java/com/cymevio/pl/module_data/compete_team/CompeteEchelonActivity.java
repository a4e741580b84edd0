/*
 * Shows a two-tab screen whose title and both pages depend on an int class type read from the
 * launching intent. onCreate reads the type and sets the title from it. It then builds a player
 * page and a team page, both given the same type, and links them to the TabLayout through a
 * ViewPager with a custom view for each tab. After that it registers the tab listener, which moves
 * the pager and recolors tab text on later selections.
 */
package com.cymevio.pl.module_data.compete_team;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.module_data.R;
import com.cymevio.pl.module_data.R2;

import java.util.HashMap;

//梯队
@Route(path = "/data/compete/competeEchelonActivity")
public class CompeteEchelonActivity extends BaseActivity {


    @BindView(R2.id.tabLayout)
    TabLayout tabLayout;

    @Override
    protected boolean setIsSimpleActivity() {
        return false;
    }

    @BindView(R2.id.contentVp)
    ViewPager contentVp;

    @BindView(R2.id.titleText)
    TextView titleText;

    /**
     * Intent extra key for the class type. It must match the key the caller used, or getIntExtra
     * falls back to 0.
     */
    private final String CLASS_TYPE="CLASS_TYPE";


    /**
     * Holds the value read in onCreate. addTitleFragment reads this field rather than taking a
     * parameter, so it must be assigned before that call.
     */
    private int classType=0;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_compete_echelon;
    }

    private EchelonViewPagerAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing extra yields 0, which matches neither branch in addTitleText, so the title
        // keeps its layout text while both fragments still receive 0.
        classType = intent.getIntExtra(CLASS_TYPE, 0);

        addTitleText(classType);
        addTitleFragment();

        // Registered only after addTitleFragment has given every tab a custom view;
        // getCustomView() in the callbacks relies on that and would return null on a tab without
        // one.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                contentVp.setCurrentItem(tab.getPosition());

                // Selected text is colored #37003c and unselected text #dfdfdf; the same selected
                // color is applied to the first tab in addTitleFragment.
                TextView textView= tab.getCustomView().findViewById(R.id.itemTabData);
                textView.setTextColor(Color.parseColor("#37003c"));
                textView.setSelected(true);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView= tab.getCustomView().findViewById(R.id.itemTabData);
                textView.setTextColor(Color.parseColor("#dfdfdf"));
                textView.setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        contentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
    }

    //根据数据添加title
    private void addTitleText(int classType) {
        // Only 10 and 11 change the title, for example 11 shows "U18数据"; any other value leaves
        // the title text unchanged.
        if (classType == 10) {
            titleText.setText("PL2数据");
        } else if (classType == 11) {
            titleText.setText("U18数据");
        }
    }

    //根据数据添加title的fragment
    private void addTitleFragment() {
        // The array needs at least adapter.getCount() entries, here two, or tabTitles[i] below
        // throws ArrayIndexOutOfBoundsException.
        String[] tabTitles = getResources().getStringArray(R.array.data_tab_history_titles);
        // Keys are page positions: 0 is the player page and 1 is the team page.
        HashMap<Integer, Fragment> fragments = new HashMap<Integer, Fragment>();
        fragments.put(0, EchelonPlayerFragment.newInstance(classType));
        fragments.put(1, EchelonTeamFragment.newInstance(classType));
        adapter = new EchelonViewPagerAdapter(this, getSupportFragmentManager(), fragments);
        contentVp.setAdapter(adapter);
        // Creates the tabs from the adapter's pages, so getTabAt(i) in the loop below returns a
        // tab for each page; the loop must run after this call.
        tabLayout.setupWithViewPager(contentVp);

        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.fragment_data_tab);
            TextView textView= tab.getCustomView().findViewById(R.id.itemTabData);

            // The first tab is highlighted by hand because the selection listener is attached only
            // after this method returns and never sees the initial selection.
            if(i==0) {
                tab.getCustomView().findViewById(R.id.itemTabData).setSelected(true);
                textView.setTextColor(Color.parseColor("#37003c"));
            }

            textView.setText(tabTitles[i]);
        }
    }

}

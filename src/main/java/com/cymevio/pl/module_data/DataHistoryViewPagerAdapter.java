/*
 * Serves pager pages from a position-keyed map that the caller owns, and the page count is the
 * map's size.
 */
package com.cymevio.pl.module_data;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.HashMap;

/**
 * Pages of the data pagers, keyed by position.
 */
public class DataHistoryViewPagerAdapter extends FragmentPagerAdapter {
    private final HashMap<Integer, Fragment> fragments;

    public DataHistoryViewPagerAdapter(Context context, FragmentManager fm, HashMap<Integer, Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks for positions 0 to size minus one, so the map needs exactly those keys;
        // for two pages that means keys 0 and 1.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

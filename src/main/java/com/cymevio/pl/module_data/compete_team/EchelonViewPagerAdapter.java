/*
 * The same position-keyed pager as DataHistoryViewPagerAdapter, used for the echelon screen; it
 * adds nothing and passes its arguments straight through.
 */
package com.cymevio.pl.module_data.compete_team;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.cymevio.pl.module_data.DataHistoryViewPagerAdapter;

import java.util.HashMap;

/**
 * The echelon's player and team pages.
 */
public class EchelonViewPagerAdapter extends DataHistoryViewPagerAdapter {

    public EchelonViewPagerAdapter(Context context, FragmentManager fm, HashMap<Integer, Fragment> fragments) {
        super(context, fm, fragments);
    }
}

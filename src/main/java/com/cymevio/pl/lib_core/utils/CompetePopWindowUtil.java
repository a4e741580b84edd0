/*
 * A lazily created singleton that builds a PopupWindow listing season labels; the caller must show
 * and dismiss it. Each call makes a new white ListView of the labels from getDisplayString and
 * scrolls to selectedIndex. The window is as wide as its content and 48 dp tall per row, up to
 * showMaxCount rows. A row tap reports the position and the matching season to the listener.
 */
package com.cymevio.pl.lib_core.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cymevio.pl.lib_core.entity.PlSeason;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the season drop-down lists; the caller shows and dismisses them.
 */
public class CompetePopWindowUtil {
    private static CompetePopWindowUtil instance;

    public interface OnPopItemClickListener<T> {
        void OnPopItemClicked(int position, T item);
    }

    public static synchronized CompetePopWindowUtil getInstance() {
        if (instance == null) {
            instance = new CompetePopWindowUtil();
        }
        return instance;
    }

    /**
     * A list of the seasons' labels, at most showMaxCount rows high, with selectedIndex in view.
     */
    public PopupWindow showSeasonCompetePopWindow(Context context, int selectedIndex, int showMaxCount,
                                                  final List<PlSeason> seasons, final OnPopItemClickListener<PlSeason> listener) {
        // Labels are added in the same order as seasons, so a list position indexes straight into
        // seasons.
        List<String> labels = new ArrayList<>();
        for (PlSeason season : seasons) {
            labels.add(season.getDisplayString());
        }
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, labels));
        listView.setSelection(selectedIndex);
        listView.setOnItemClickListener((parent, view, position, id) -> listener.OnPopItemClicked(position, seasons.get(position)));
        int rowHeight = DensityUtil.dip2px(context, 48);
        // With 10 seasons and showMaxCount 5 the height is 5 rows of 48 dp; 3 seasons give 3 rows;
        // an empty list gives a height of 0. The true argument makes the window focusable.
        PopupWindow popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.WRAP_CONTENT,
                rowHeight * Math.min(showMaxCount, seasons.size()), true);
        // A background drawable is set so that touches outside the window dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        return popupWindow;
    }
}

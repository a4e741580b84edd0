/*
 * Opens CompeteDetailActivity through its ARouter route with a competeId and a seasonId against a
 * StubServer, waits for the embedded CompeteDataFragment to finish its last section, then checks
 * the title and each of the five sections. The static rows and text helpers are also used by
 * CompeteDataFragmentTest.
 */
package com.cymevio.pl.module_main_compete.feature.competeDetail;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.TestSupport;
import com.cymevio.pl.module_main_compete.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CompeteDetailActivityTest {

    /** The rows of a section: its card's contentLl. */
    static LinearLayout rows(LinearLayout section) {
        // Returns null while the section has no card yet, so callers can poll for it; once built,
        // each section's rows are in its first child's contentLl.
        return section.getChildCount() == 0 ? null : section.getChildAt(0).findViewById(R.id.contentLl);
    }

    static String text(View row, int id) {
        // Throws ClassCastException if the view is not a TextView, or NullPointerException if the
        // row has no such id.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void routeLoadsTheMatchAndTheFragmentShowsItsFiveSections() {
        TestSupport.startServer();
        // greenChannel makes ARouter skip its interceptors for this navigation.
        ActivityController<CompeteDetailActivity> screen = TestSupport.open(ARouter.getInstance().build("/compete/competeDetailAct").withLong("competeId", 1007L)
                .withInt("seasonId", 2026).greenChannel(), CompeteDetailActivity.class);
        CompeteDetailActivity activity = screen.get();
        CompeteDataFragment fragment = (CompeteDataFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.competeDataFl);
        // The season section is the one awaited: it must exist and hold all six rows before the
        // other sections are read.
        TestSupport.await(() -> rows(fragment.thisSeasonLl) != null && rows(fragment.thisSeasonLl).getChildCount() == 6);

        assertEquals("阿森纳 1 - 2 切尔西", activity.matchTitleTv.getText().toString());
        LinearLayout stats = rows(fragment.dataLl);
        assertEquals(9, stats.getChildCount());
        assertEquals("61.0", text(stats.getChildAt(0), R.id.homeDataTv));
        assertEquals("9", text(stats.getChildAt(2), R.id.guestDataTv));
        View compare = rows(fragment.historyLl).getChildAt(0);
        assertEquals("3", text(compare, R.id.tvCompareName));
        assertEquals("1", text(compare, R.id.drawTv));
        LinearLayout latest = rows(fragment.latestLl);
        assertEquals(2, latest.getChildCount());
        assertEquals("1 - 1", text(latest.getChildAt(0), R.id.scoreTv));
        LinearLayout recent = rows(fragment.recentPerformLl);
        assertEquals(4, recent.getChildCount());
        assertEquals("1 - 0 热刺", text(recent.getChildAt(0), R.id.homeClubScore));
        LinearLayout season = rows(fragment.thisSeasonLl);
        assertEquals("2", text(season.getChildAt(0), R.id.homeDataTv));
        assertEquals("1.67", text(season.getChildAt(4), R.id.guestDataTv));

        // Clicking a latest meeting opens another CompeteDetailActivity with that meeting's own
        // competeId and seasonId.
        latest.getChildAt(0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CompeteDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(902L, next.getLongExtra("competeId", 0));
        assertEquals(2025, next.getIntExtra("seasonId", 0));
        screen.destroy();
    }
}

/*
 * Opens the data module's player, echelon and share pages through their ARouter routes against a
 * StubServer that starts before each test. open() lets ARouter navigate, takes the intent that was
 * started, loads its target class by name and builds the activity from that intent with
 * Robolectric. It keeps the controller so that tearDown can pause, stop and destroy it. The player
 * tests read the info rows by visibility, the echelon test reads each page's list through names(),
 * and the share test checks the arguments of the fragment tagged "share".
 */
package com.cymevio.pl.module_data;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.TestSupport;
import com.cymevio.pl.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The player page, the echelon pages and the share card, each opened through its route.
 */
@RunWith(RobolectricTestRunner.class)
public class CompeteTeamTest {
    private StubServer server;
    /**
     * The controller has a wildcard type because open() only learns the activity class at run
     * time, from the intent's component.
     */
    private ActivityController<? extends Activity> controller;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Every test opens a page, so controller is set by the time this runs.
        controller.pause().stop().destroy();
    }

    private Activity open(Postcard postcard) throws ClassNotFoundException {
        // The route must start an activity, and its intent is taken as the next one the
        // application shadow recorded. An unknown class name surfaces as the declared
        // ClassNotFoundException.
        postcard.navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // Building from the routed intent keeps the extras the postcard set, such as player_id or
        // CLASS_TYPE.
        controller = Robolectric.buildActivity(cls, intent).setup();
        return controller.get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void playerPageShowsThePlayerAndHidesRowsWithoutValue() throws Exception {
        Activity activity = open(ARouter.getInstance().build("/data/compete/competePlayerActivity").withInt("player_id", 104));
        // The page counts as loaded once noDataLay is hidden.
        TestSupport.await(() -> activity.findViewById(R.id.noDataLay).getVisibility() == View.GONE);

        assertEquals("伊万·诺瓦克", text(activity.getWindow().getDecorView(), R.id.namePlayer));
        assertEquals("Ivan Novak", text(activity.getWindow().getDecorView(), R.id.nameEnglishPlayer));
        assertEquals("11", text(activity.getWindow().getDecorView(), R.id.numberPlayer));
        assertEquals("曼城", text(activity.getWindow().getDecorView(), R.id.teamNameTxt));
        assertEquals("前锋", text(activity.getWindow().getDecorView(), R.id.locationPlayer));
        ViewGroup rows = activity.findViewById(R.id.infoLay);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Only visible rows are collected, each as its label, "=", and value, so hidden rows
            // drop out of the expected list.
            if (row.getVisibility() == View.VISIBLE) {
                shown.add(text(row, R.id.statsText) + "=" + text(row, R.id.numText));
            }
        }
        // no previous club and no weight: those rows hide; age is counted from the birthday
        String age = shown.remove(2);
        // Age depends on the current date, so it is removed from index 2 and only matched as a
        // pattern of years and days before the exact comparison.
        assertTrue(age, age.matches("年龄=\\d+岁 \\d+天"));
        assertEquals(List.of("国家队=克罗地亚", "出生地=克罗地亚", "生日=1996-01-30", "英超首秀=2017-08-12",
                "身高=183cm", "出场=52", "进球=25", "替补出场=4"), shown);
    }

    @Test
    public void aPlayerWithoutInfoShowsWithNoNumberAndNoRows() throws Exception {
        // Removing info from player 104's stored row makes the server answer without it. The page
        // must then show the name, an empty number and no rows.
        server.store.find("players", "id", "104").remove("info");
        Activity activity = open(ARouter.getInstance().build("/data/compete/competePlayerActivity").withInt("player_id", 104));
        TestSupport.await(() -> activity.findViewById(R.id.noDataLay).getVisibility() == View.GONE);

        assertEquals("伊万·诺瓦克", text(activity.getWindow().getDecorView(), R.id.namePlayer));
        assertEquals("", text(activity.getWindow().getDecorView(), R.id.numberPlayer));
        ViewGroup rows = activity.findViewById(R.id.infoLay);
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertEquals(View.GONE, rows.getChildAt(i).getVisibility());
        }
    }

    @Test
    public void echelonPagesListTheEchelonsPlayersAndTeams() throws Exception {
        // CLASS_TYPE 10 must give the title PL2数据, with a players tab and a teams tab.
        Activity activity = open(ARouter.getInstance().build("/data/compete/competeEchelonActivity").withInt("CLASS_TYPE", 10));
        assertEquals("PL2数据", text(activity.getWindow().getDecorView(), R.id.titleText));
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        TextView first = tabs.getTabAt(0).getCustomView().findViewById(R.id.itemTabData);
        assertEquals("球员", first.getText().toString());
        // The selected tab's text is #37003c and must turn #dfdfdf once another tab is selected.
        assertEquals(Color.parseColor("#37003c"), first.getCurrentTextColor());

        List<Fragment> pages = ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().getFragments();
        // Both pages load their lists on their own, so the test waits until each shows two names.
        TestSupport.await(() -> names(pages.get(0)).size() == 2 && names(pages.get(1)).size() == 2);
        assertEquals(List.of("杰克·米勒", "诺亚·帕克"), names(pages.get(0)));
        assertEquals(List.of("阿森纳", "利物浦"), names(pages.get(1)));

        tabs.getTabAt(1).select();
        assertEquals(Color.parseColor("#dfdfdf"), first.getCurrentTextColor());
        assertEquals(1, ((android.support.v4.view.ViewPager) activity.findViewById(R.id.contentVp)).getCurrentItem());
    }

    /**
     * Returns an empty list while the fragment has no view yet, so the polling wait just sees zero
     * names.
     */
    private static List<String> names(Fragment page) {
        List<String> names = new ArrayList<>();
        if (page.getView() != null) {
            ViewGroup list = page.getView().findViewById(R.id.echelonLay);
            for (int i = 0; i < list.getChildCount(); i++) {
                names.add(text(list.getChildAt(i), R.id.echelonNameText));
            }
        }
        return names;
    }

    @Test
    public void shareCardShowsTheClubAndItsButtonOpensTheShareRoute() throws Exception {
        Activity activity = open(ARouter.getInstance().build("/data/compete/competeShareActivity")
                .withString("title", "阿森纳").withString("imageStr", "http://127.0.0.1/card.png"));
        assertEquals("阿森纳", text(activity.getWindow().getDecorView(), R.id.teamNameTv));
        assertEquals("即可关注公众号\"阿森纳足球俱乐部\"", text(activity.getWindow().getDecorView(), R.id.shareText));

        // Tapping shareImg must add a fragment tagged "share" whose arguments carry the image url
        // as thumb_url and "image" as share_type.
        activity.findViewById(R.id.shareImg).performClick();
        TestSupport.idle();
        Fragment share = ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("share");
        assertEquals("http://127.0.0.1/card.png", share.getArguments().getString("thumb_url"));
        assertEquals("image", share.getArguments().getString("share_type"));
    }
}

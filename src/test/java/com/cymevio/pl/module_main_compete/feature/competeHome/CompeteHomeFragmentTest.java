/*
 * Starts MainActivity against a StubServer and drives the compete tab's CompeteHomeFragment, whose
 * single RecyclerView competeRv is filled with different rows for each tab of competeTabs: table,
 * clubs, players, news and galleries. The tall screen qualifier keeps every row of a page laid
 * out, so getChildAt can reach any row. Each test starts the server before calling start, so the
 * first load reaches it, and destroys the launcher at the end.
 */
package com.cymevio.pl.module_main_compete.feature.competeHome;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.cymevio.pl.TestSupport;
import com.cymevio.pl.feature.main.MainActivity;
import com.cymevio.pl.module_data.compete_team.CompetePlayerActivity;
import com.cymevio.pl.module_main_compete.R;
import com.cymevio.pl.stub.StubServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 2000dp height keeps all rows attached as children of the RecyclerView.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CompeteHomeFragmentTest {

    private static String text(RecyclerView list, int row, int id) {
        // getChildAt counts laid-out child views, not adapter positions; this matches only because
        // the screen is tall enough to lay out every row.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private ActivityController<MainActivity> launcher;

    /** Starts the app and waits for the compete tab's table. */
    private CompeteHomeFragment start() {
        launcher = Robolectric.buildActivity(MainActivity.class).setup();
        FragmentManager fragments = launcher.get().getSupportFragmentManager();
        // More than one fragment means the main pager has added its pages, including the compete
        // one.
        TestSupport.await(() -> fragments.getFragments().size() > 1);
        CompeteHomeFragment compete = (CompeteHomeFragment) fragments.getFragments().stream()
                .filter(f -> f instanceof CompeteHomeFragment).findFirst().get();
        // Seven children are the header row plus the six clubs of the table.
        TestSupport.await(() -> compete.competeRv.getChildCount() == 7);
        return compete;
    }

    @Test
    public void tableClubsPlayersNewsAndGalleriesOfTheSeason() {
        StubServer server = TestSupport.startServer();
        CompeteHomeFragment compete = start();
        RecyclerView list = compete.competeRv;

        // header, then the table by points: 曼城 7, 阿森纳 6, 切尔西 5, 热刺 4, 利物浦 1, 曼联 1
        assertEquals("积分", text(list, 0, R.id.points_tv));
        assertEquals("曼城", text(list, 1, R.id.club_tv));
        assertEquals("7", text(list, 1, R.id.points_tv));
        // The rows at index 4 and 5 have different background colours, compared as exact ARGB
        // values.
        assertEquals(0xFFA57AA6, ((ColorDrawable) list.getChildAt(4).getBackground()).getColor());
        assertEquals(0xFFDDDDDD, ((ColorDrawable) list.getChildAt(5).getBackground()).getColor());
        compete.competeTabs.getTabAt(1).select();
        // Selecting another table tab reloads the rows; the first club's points changing to 6
        // shows the new data has been bound.
        TestSupport.await(() -> text(list, 1, R.id.points_tv).equals("6"));
        assertEquals("2", text(list, 1, R.id.play_times_tv));

        compete.competeTabs.getTabAt(3).select();
        TestSupport.await(() -> list.getChildCount() == 6 && list.getChildAt(0).findViewById(R.id.compete_team_bn) != null);
        assertEquals("阿森纳", text(list, 0, R.id.compete_team_bn));
        // In the clubs tab the first two cards share a top edge, so they sit side by side in one
        // row.
        assertEquals(list.getChildAt(0).getTop(), list.getChildAt(1).getTop());
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(network).setActiveNetworkInfo(null);
        // With no active network a club click shows the toast and starts no activity.
        list.getChildAt(1).performClick();
        TestSupport.idle();
        assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        compete.competeTabs.getTabAt(4).select();
        TestSupport.await(() -> list.getChildCount() == 11);
        assertEquals("阿莱克斯·沃德", text(list, 0, R.id.player_name_text));
        assertEquals("前锋", text(list, 0, R.id.player_position_text));
        list.getChildAt(0).performClick();
        Intent player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CompetePlayerActivity.class.getName(), player.getComponent().getClassName());
        // A player row opens CompetePlayerActivity with the player's id as the int extra
        // "player_id".
        assertEquals(101, player.getIntExtra("player_id", 0));
        compete.competeTabs.getTabAt(5).select();
        TestSupport.await(() -> list.getChildCount() == 5);
        assertEquals("国际比赛日前瞻", text(list, 0, R.id.item_title));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.item_newsType).getVisibility());
        list.getChildAt(0).performClick();
        Intent news = TestSupport.nextStarted();
        assertEquals("com.cymevio.pl.feature.news.NewsDetailActivity", news.getComponent().getClassName());
        // A news row starts NewsDetailActivity, named by its class name, with a url built from the
        // server's address.
        assertEquals(server.url("/page?name=news-5"), news.getStringExtra("url"));
        compete.competeTabs.getTabAt(6).select();
        TestSupport.await(() -> list.getChildCount() == 3);
        assertEquals("图集：曼城训练备战", text(list, 0, R.id.pic_tv));
        launcher.destroy();
    }

    /** A recycled row bound to a club or player with no logo, nation or position keeps none of the last one's. */
    @Test
    public void rowsWithoutLogoNationOrPositionShowNoneOfAnEarlierRows() {
        StubServer server = TestSupport.startServer();
        // Removes the nation and info data from one player in the store before the app starts, so
        // that player's row arrives without them.
        JsonObject novak = server.store.find("players", "id", "104");
        novak.remove("nationalTeam");
        novak.remove("info");
        CompeteHomeFragment compete = start();
        RecyclerView list = compete.competeRv;
        ImageView logo = list.getChildAt(1).findViewById(R.id.club_iv);
        // A club with no logo shows the holder_club_circle placeholder.
        assertEquals(R.drawable.holder_club_circle, shadowOf(logo.getDrawable()).getCreatedFromResId());

        compete.competeTabs.getTabAt(4).select();
        TestSupport.await(() -> list.getChildCount() == 11);
        EpoxyViewHolder first = (EpoxyViewHolder) list.getChildViewHolder(list.getChildAt(0));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list, i, R.id.player_name_text).equals("伊万·诺瓦克")) {
                // Rebinds the first row's holder to the model of the player with no nation or
                // position, so that holder has already shown another player's data.
                first.bind(((EpoxyViewHolder) list.getChildViewHolder(list.getChildAt(i))).getModel(), null, Collections.emptyList(), 0);
            }
        }
        assertEquals("伊万·诺瓦克", text(list, 0, R.id.player_name_text));
        // Both texts must come out empty rather than keep the previously bound player's values.
        assertEquals("", text(list, 0, R.id.player_nationality_tv));
        assertEquals("", text(list, 0, R.id.player_position_text));
        launcher.destroy();
    }
}

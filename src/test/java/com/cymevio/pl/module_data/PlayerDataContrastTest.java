/*
 * Opens PlayerDataContrastActivity through its ARouter path after seeding PlCacheManager with the
 * leagues list held in the StubServer's store. A player can be chosen through a real
 * SelectPlayerActivity, or pick can deliver the result straight to the activity; each side then
 * loads that player's stats. Rows are found by their label text inside a section's layout, and the
 * tests compare "left | right" strings and the text colour of each cell.
 */
package com.cymevio.pl.module_data;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.R;
import com.cymevio.pl.TestSupport;
import com.cymevio.pl.lib_core.entity.PlLeague;
import com.cymevio.pl.lib_core.utils.PlCacheManager;
import com.cymevio.pl.module_data.data_contrast.PlayerDataContrastActivity;
import com.cymevio.pl.module_data.data_contrast.SelectPlayerActivity;
import com.cymevio.pl.stub.StubServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Comparing two players: choosing them, their season stats, derived rows, colours, seasons and folding.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerDataContrastTest {
    /**
     * A row's better value is shown in RED and the other in BLACK; when both values are equal,
     * both cells are BLACK.
     */
    private static final int RED = Color.parseColor("#ff005a");
    private static final int BLACK = Color.parseColor("#000000");
    private StubServer server;
    private ActivityController<PlayerDataContrastActivity> controller;
    private PlayerDataContrastActivity activity;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        // A TypeToken is used because the generic type List<PlLeague> cannot be written as a plain
        // class literal.
        List<PlLeague> leagues = new Gson().fromJson(server.store.data("leagues"), new TypeToken<List<PlLeague>>() {
        }.getType());
        PlCacheManager.getInstance().setCachePlLeague(leagues);
        controller = TestSupport.open(ARouter.getInstance().build("/data/data_contrast/playerdatacontrast"), PlayerDataContrastActivity.class);
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private void click(int id) {
        // Idles after the click so popups, started activities and loads have run before anything
        // is asserted.
        activity.findViewById(id).performClick();
        TestSupport.idle();
    }

    private void pick(int requestCode, String playerId, int nameId, String name) {
        // startActivityForResult records the request, and receiveResult returns RESULT_OK with
        // player_id as a String extra. The test uses request code 100 for the left side and 200
        // for the right. It then waits until that side's name view shows the expected name.
        Intent request = new Intent(activity, SelectPlayerActivity.class);
        activity.startActivityForResult(request, requestCode);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("player_id", playerId));
        TestSupport.await(() -> name.equals(((TextView) activity.findViewById(nameId)).getText().toString()));
    }

    /** The left and right cells of the row with this label in a section. */
    private TextView[] row(int section, String label) {
        ViewGroup rows = activity.findViewById(section);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Labels must match exactly; if no row in the section has this label, an
            // AssertionError naming it is thrown.
            if (label.equals(((TextView) row.findViewById(R.id.itemPlayerTv)).getText().toString())) {
                return new TextView[]{row.findViewById(R.id.leftPlayerTv), row.findViewById(R.id.rightPlayerTv)};
            }
        }
        throw new AssertionError(label);
    }

    private String values(int section, String label) {
        TextView[] cells = row(section, label);
        // For example "12 | 9"; a side with no player shows "-".
        return cells[0].getText() + " | " + cells[1].getText();
    }

    private void assertColours(int section, String label, int left, int right) {
        TextView[] cells = row(section, label);
        assertEquals(label, left, cells[0].getCurrentTextColor());
        assertEquals(label, right, cells[1].getCurrentTextColor());
    }

    @Test
    public void bothPlayersChosenThroughTheSelectorAreComparedRowByRow() {
        click(R.id.select_left_lay);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The left selector is started with request code 100.
        assertEquals(100, started.requestCode);
        ActivityController<SelectPlayerActivity> selector = Robolectric.buildActivity(SelectPlayerActivity.class, started.intent).setup();
        ListView list = selector.get().findViewById(R.id.playerList);
        TestSupport.await(() -> list.getAdapter() != null);
        assertEquals(9, list.getAdapter().getCount());
        // The selector lists 9 players, and each item is the player's name, two spaces, then the
        // club.
        assertEquals("阿莱克斯·沃德  阿森纳", list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(selector.get()).getResultCode());
        // Robolectric does not pass the selector's result back on its own, so the test forwards
        // the selector's own result intent to the contrast activity.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(selector.get()).getResultIntent());
        selector.destroy();
        TestSupport.await(() -> "阿莱克斯·沃德".equals(((TextView) activity.findViewById(R.id.player_left_tx)).getText().toString()));
        // The hint layout is hidden once one player is chosen, while the empty right side shows
        // "-".
        assertEquals(View.GONE, activity.findViewById(R.id.content_hint_lay).getVisibility());
        assertEquals("12 | -", values(R.id.item_all_lay, "进球"));

        pick(200, "104", R.id.player_right_tv, "伊万·诺瓦克");
        assertEquals("12 | 9", values(R.id.item_all_lay, "进球"));
        // Higher is better for goals, so the left cell, with 12, is RED.
        assertColours(R.id.item_all_lay, "进球", RED, BLACK);
        // lower is better for cards and minutes per goal
        assertEquals("2 | 1", values(R.id.item_all_lay, "黄牌"));
        assertColours(R.id.item_all_lay, "黄牌", BLACK, RED);
        assertColours(R.id.item_all_lay, "红牌", BLACK, BLACK);
        // Minutes per goal: 142 beats 161 because a lower value wins.
        assertEquals("142 | 161", values(R.id.item_info_lay, "每球耗时"));
        assertColours(R.id.item_info_lay, "每球耗时", RED, BLACK);
        // derived rows
        assertEquals("0.6 | 0.5", values(R.id.item_info_lay, "场均进球"));
        assertEquals("50.0 | 50.91", values(R.id.item_info_lay, "射门准确率%"));
        assertEquals("78.57 | 77.14", values(R.id.item_team_lay, "传球成功率%"));
        assertEquals("198.0 | 170.0", values(R.id.item_match_lay, "跑动距离/千米"));
        assertEquals("9.9 | 9.44", values(R.id.item_match_lay, "场均跑动距离/千米"));
    }

    @Test
    public void aSeasonChosenInThePopupReloadsThatSideAndStaysForTheNextPlayer() {
        pick(100, "101", R.id.player_left_tx, "阿莱克斯·沃德");
        // Right after a player is picked, the left spinner shows the first season in the list.
        assertEquals("2026/27", ((TextView) activity.findViewById(R.id.spin_left_tv)).getText().toString());

        click(R.id.spin_left_tv);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView seasons = (ListView) popup.getContentView();
        // Picking the second season in the popup reloads only the left side for that season; the
        // goals row becomes "20 | -" and spin_left_tv_2 shows the season label.
        seasons.performItemClick(null, 1, 1);
        TestSupport.await(() -> "20 | -".equals(values(R.id.item_all_lay, "进球")));
        assertEquals("2025/26", ((TextView) activity.findViewById(R.id.spin_left_tv_2)).getText().toString());

        pick(100, "102", R.id.player_left_tx, "马特奥·里维拉");
        // A new left player keeps the season chosen earlier instead of going back to the first
        // one.
        assertEquals("2025/26", ((TextView) activity.findViewById(R.id.spin_left_tv)).getText().toString());
        assertEquals("14 | -", values(R.id.item_all_lay, "进球"));

        // a returned value with a long fraction is rounded, not parsed as an int
        for (JsonObject record : server.store.list("player_stats")) {
            if (record.get("player_id").getAsInt() == 104) {
                // Sets this player's fouls in the store to 2/3 before picking him, so the response
                // carries a long fraction, which the row must show as 0.67.
                record.getAsJsonObject("stats").addProperty("fouls", 2.0 / 3);
            }
        }
        pick(100, "104", R.id.player_left_tx, "伊万·诺瓦克");
        TestSupport.await(() -> "0.67 | -".equals(values(R.id.item_rules_lay, "犯规")));

        // the section headers fold and unfold their rows
        assertEquals(View.GONE, activity.findViewById(R.id.item_info_lay).getVisibility());
        click(R.id.info_lay);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.item_info_lay).getVisibility());
        click(R.id.info_lay);
        assertEquals(View.GONE, activity.findViewById(R.id.item_info_lay).getVisibility());
        click(R.id.all_lay);
        assertEquals(View.GONE, activity.findViewById(R.id.item_all_lay).getVisibility());
    }
}

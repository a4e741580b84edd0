/*
 * Checks SupportActivity's grid of support teams: one cell per team of the first league's first
 * season plus a final fans cell, with the saved team coloured pl_pink and the rest black. A tap on
 * the final cell saves it, posts ModifySuccessEvent and finishes the screen. The league list comes
 * from the server's data through PlCacheManager, and the saved team from PrefUtils.
 */
package com.cymevio.pl.module_user.user;

import android.content.Context;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.TestSupport;
import com.cymevio.pl.lib_core.entity.PlLeague;
import com.cymevio.pl.lib_core.entity.PlTeam;
import com.cymevio.pl.lib_core.eventbus.ModifySuccessEvent;
import com.cymevio.pl.lib_core.utils.PlCacheManager;
import com.cymevio.pl.lib_core.utils.PrefUtils;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.stub.StubServer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SupportActivityTest {
    public static class Tips {
        String tip;

        @Subscribe
        public void on(ModifySuccessEvent event) {
            tip = event.getTip();
        }
    }

    @Test
    public void gridShowsTheLeaguesTeamsAndATapSavesTheSupportTeam() {
        StubServer server = TestSupport.startServer();
        Context app = RuntimeEnvironment.getApplication();
        List<PlLeague> leagues = new Gson().fromJson(server.store.data("leagues"), new TypeToken<List<PlLeague>>() {
        }.getType());
        PlCacheManager.getInstance().setCachePlLeague(leagues);
        List<PlTeam> teams = leagues.get(0).PLSeason.get(0).teams;
        // Saving the second team first makes cell 1 the highlighted one.
        PrefUtils.saveSupportTeam(app, teams.get(1));

        SupportActivity activity = TestSupport.open(ARouter.getInstance().build("/user/support"), SupportActivity.class).get();
        // The cells are added asynchronously; the count is the teams plus the fans cell, so for n
        // teams the fans cell sits at index n.
        TestSupport.await(() -> activity.glSupport.getChildCount() == teams.size() + 1);
        TextView first = activity.glSupport.getChildAt(0).findViewById(R.id.tvSupport);
        TextView second = activity.glSupport.getChildAt(1).findViewById(R.id.tvSupport);
        TextView fans = activity.glSupport.getChildAt(teams.size()).findViewById(R.id.tvSupport);
        assertEquals(teams.get(0).name_cn, first.getText().toString());
        assertEquals(app.getResources().getColor(R.color.black), first.getCurrentTextColor());
        assertEquals(app.getResources().getColor(R.color.pl_pink), second.getCurrentTextColor());
        assertEquals("体育联赛迷", fans.getText().toString());

        Tips tips = new Tips();
        // Registered only around the tap, since the default EventBus is shared by the whole
        // process.
        EventBus.getDefault().register(tips);
        activity.glSupport.getChildAt(teams.size()).performClick();
        EventBus.getDefault().unregister(tips);
        // The fans cell saves a team whose id is -1 instead of a club from the list.
        assertEquals(-1, PrefUtils.getSupportTeam(app).id);
        assertEquals("主队设置成功", tips.tip);
        assertTrue(activity.isFinishing());
    }
}

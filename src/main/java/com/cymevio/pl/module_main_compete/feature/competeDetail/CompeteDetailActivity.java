/*
 * Shows one match. It reads the match id from the intent, adds the data fragment once, and waits
 * on the default EventBus for that fragment's view before fetching the match. The response is
 * observed on the main thread; it sets the title to a score or "VS" and fans the payload out as
 * four Render events tagged with the match id. Registering in onCreate and unregistering in
 * onDestroy bound the window in which events reach this screen. The request is also composed with
 * bindToLifecycle, which ties it to the activity's lifecycle.
 */
package com.cymevio.pl.module_main_compete.feature.competeDetail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.module_main_compete.R;
import com.cymevio.pl.module_main_compete.entity.MatchData;
import com.cymevio.pl.module_main_compete.entity.MatchTeam;
import com.cymevio.pl.module_main_compete.event.FragmentViewCreatedEvent;
import com.cymevio.pl.module_main_compete.event.RenderCurrentSeasonStatusEvent;
import com.cymevio.pl.module_main_compete.event.RenderHistoryMatchEvent;
import com.cymevio.pl.module_main_compete.event.RenderMatchStatEvent;
import com.cymevio.pl.module_main_compete.event.RenderRencentGamesEvent;
import com.cymevio.pl.module_main_compete.net.CompeteService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The match detail (extras competeId, seasonId): hosts CompeteDataFragment, and once its view exists
 * loads the match and hands it on as the Render* events of this competeId.
 */
@Route(path = "/compete/competeDetailAct")
public class CompeteDetailActivity extends BaseActivity {
    TextView matchTitleTv;
    /**
     * Holds -1 when the intent carries no competeId; that value is passed on to the fragment and
     * to the request unchanged.
     */
    private long competeId;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_compete_detail;
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        competeId = getIntent().getLongExtra("competeId", -1);
        matchTitleTv = findViewById(R.id.matchTitleTv);
        findViewById(R.id.backIv).setOnClickListener(v -> finish());
        // Registration happens before the fragment is added, so the fragment's view-created event,
        // which comes later, already finds this subscriber.
        EventBus.getDefault().register(this);
        // On recreation the fragment manager restores the existing fragment; adding one again
        // would put a second copy in competeDataFl.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.competeDataFl, CompeteDataFragment.newInstance(competeId)).commit();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FragmentViewCreatedEvent event) {
        // Every detail screen on the stack hears this; only its own fragment's view counts.
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.competeDataFl);
        // page is null before the add has run, and a non-zero position means a page other than the
        // data page.
        if (event.position != 0 || page == null || page.getView() != event.view) return;
        BaseRestClient.getInstance().getCommonRetrofit().create(CompeteService.class).getMatchData(competeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(response -> {
                    // A successful reply with no data is treated like a failure and shows the
                    // server's message.
                    if (response.success && response.data != null) {
                        render(response.data);
                    } else {
                        toast(response.message);
                    }
                }, throwable -> toast(getString(R.string.error_network_broke)));
    }

    private void render(MatchData data) {
        // Index 0 is the home side and index 1 the guest; a match with fewer than two teams throws
        // here.
        MatchTeam home = data.match.teams.get(0);
        MatchTeam guest = data.match.teams.get(1);
        String status = data.match.status;
        // Finished, live or half-time matches show the score, for example "A 2 - 1 B". Any other
        // status, including null, shows "A VS B".
        boolean started = "C".equals(status) || "L".equals(status) || "H".equals(status);
        matchTitleTv.setText(home.team.name_cn + (started ? " " + home.score + " - " + guest.score + " " : " VS ")
                + guest.team.name_cn);
        EventBus bus = EventBus.getDefault();
        // Each event carries competeId, so subscribers can tell this match's events from those of
        // another open detail screen.
        bus.post(new RenderMatchStatEvent(competeId, data.homeTeamData, data.guestTeamData));
        bus.post(new RenderHistoryMatchEvent(competeId, data.matchHistory, home.team.id, guest.team.id));
        bus.post(new RenderRencentGamesEvent(competeId, data.recentMatches, home.team.id, guest.team.id));
        bus.post(new RenderCurrentSeasonStatusEvent(competeId, data.homeRanking, data.guestRanking));
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops further events from reaching a screen that is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

/*
 * Turns the home screen's state and data into Epoxy models for the list. While the state is
 * anything but CONTENT, a single state model is the only model shown. setData stores the three
 * results, bumps version and switches to CONTENT. Every setState call triggers requestModelBuild,
 * which runs buildModels.
 */
package com.cymevio.pl.feature.main;

import android.content.Context;

import com.airbnb.epoxy.EpoxyController;
import com.cymevio.pl.feature.main.epoxy.HomeRencentMatchesModel;
import com.cymevio.pl.feature.main.epoxy.HomeRollModel;
import com.cymevio.pl.feature.main.epoxy.HomeVideoModel;
import com.cymevio.pl.lib_core.entity.Roll;
import com.cymevio.pl.lib_core.entity.Videos;
import com.cymevio.pl.lib_core.epoxy.EpoxyModelListener;
import com.cymevio.pl.lib_core.epoxy.EpoxyViewState;
import com.cymevio.pl.lib_core.epoxy.StateModel;
import com.cymevio.pl.lib_core.widget.ptr.NsgPtrLayout;

import java.util.List;

/**
 * The home list: the news banner, the recent fixtures card and the video card. Each load gets new
 * model ids, so the cards are bound again with the new data.
 */
public class HomeController extends EpoxyController {
    private final Context context;
    private final NsgPtrLayout ptrLayout;
    private final EpoxyModelListener listener;
    private EpoxyViewState state = EpoxyViewState.LOADING;
    private List<Roll> rolls;
    private List<Videos> videos;
    private HomeMatches matches;
    /**
     * Counts setData calls and goes into each card's id, e.g. ("roll", 1) after the first load and
     * ("roll", 2) after a refresh, so Epoxy treats the cards as new models and binds them again.
     */
    private int version;

    public HomeController(Context context, NsgPtrLayout ptrLayout, EpoxyModelListener listener) {
        this.context = context;
        this.ptrLayout = ptrLayout;
        this.listener = listener;
    }

    public void setState(EpoxyViewState state) {
        this.state = state;
        requestModelBuild();
    }

    public void setData(List<Roll> rolls, List<Videos> videos, HomeMatches matches) {
        this.rolls = rolls;
        this.videos = videos;
        this.matches = matches;
        version++;
        setState(EpoxyViewState.CONTENT);
    }

    @Override
    protected void buildModels() {
        // The loading or error model carries the fragment's listener so a retry tap can reach it.
        if (state != EpoxyViewState.CONTENT) {
            new StateModel().state(state, null).listener(listener).id("state").addTo(this);
            return;
        }
        // The banner and video cards are skipped for null or empty lists, while the fixtures card
        // is always added.
        if (rolls != null && !rolls.isEmpty()) {
            new HomeRollModel().setData(rolls).setPtrLayout(ptrLayout).id("roll", version).addTo(this);
        }
        new HomeRencentMatchesModel().setContext(context).setUnStartMatch(matches.unStartMatch)
                .setEndMatch(matches.endMatch).id("matches", version).addTo(this);
        if (videos != null && !videos.isEmpty()) {
            new HomeVideoModel().setData(videos, context).id("videos", version).addTo(this);
        }
    }
}

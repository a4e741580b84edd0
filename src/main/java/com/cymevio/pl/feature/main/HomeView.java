/*
 * Called back by HomePresenter on the main thread with either the loaded home data or a failed
 * load.
 */
package com.cymevio.pl.feature.main;

import com.cymevio.pl.lib_core.entity.Roll;
import com.cymevio.pl.lib_core.entity.Videos;

import java.util.List;

public interface HomeView {
    void renderHome(List<Roll> rolls, List<Videos> videos, HomeMatches matches);

    void onNetWorkError();
}

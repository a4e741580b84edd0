/*
 * Callbacks through which CompeteHomePresenter reports the loaded home data or a failure.
 */
package com.cymevio.pl.module_main_compete.feature.competeHome.view;

import com.cymevio.pl.module_main_compete.entity.CompeteHome;

public interface CompeteHomeView {
    void renderCompeteHome(CompeteHome home);

    void onLoadError();
}

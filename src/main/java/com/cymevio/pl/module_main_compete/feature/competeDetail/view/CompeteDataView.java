/*
 * Callbacks for a match data page: data loaded, load failed, and a message to show.
 */
package com.cymevio.pl.module_main_compete.feature.competeDetail.view;

public interface CompeteDataView {
    void onGetCompeteData();

    void onLoadError();

    void toastInfo(String info);
}

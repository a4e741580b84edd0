/*
 * Callbacks a screen implements to receive a player's stats result, a config entry, a message to
 * show, or a load failure.
 */
package com.cymevio.pl.module_data.data_contrast;

import com.cymevio.pl.module_data.entity.PlayerContrast;

import java.util.HashMap;

public interface PlayerDataView {
    void onSuccess(PlayerContrast.Data dataInfo, HashMap<String, Double> data);

    void onLoadError();

    void onGetConfigSuccess(String key, String itemAllCN);

    void toastInfo(String message);
}

package com.cymevio.pl.module_data.compete_team;

import com.cymevio.pl.module_data.entity.Player;

public interface CompetePlayerView {
    void onSuccess(Player.Owner owner);

    void toastInfo(String info);

    void onLoadError();
}

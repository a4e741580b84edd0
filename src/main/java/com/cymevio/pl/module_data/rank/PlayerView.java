package com.cymevio.pl.module_data.rank;

import com.cymevio.pl.module_data.entity.PlayerDetail;

import java.util.List;

public interface PlayerView {
    void onSuccess(List<PlayerDetail.Data> data);

    void toastInfo(String s);

    void onLoadError();
}

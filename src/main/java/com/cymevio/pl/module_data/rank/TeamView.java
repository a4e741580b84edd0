package com.cymevio.pl.module_data.rank;

import com.cymevio.pl.module_data.entity.TeamDetail;

import java.util.List;

public interface TeamView {
    void onSuccess(List<TeamDetail.Data> data);

    void toastInfo(String s);

    void onLoadError();
}

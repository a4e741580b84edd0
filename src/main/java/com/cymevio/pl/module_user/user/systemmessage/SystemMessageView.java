/*
 * Callbacks that SystemMessagePresenter uses to show a first page, append a later one, or report
 * empty, failed or unreachable loads.
 */
package com.cymevio.pl.module_user.user.systemmessage;

import com.cymevio.pl.lib_core.entity.user.Message;

public interface SystemMessageView {
    void toastInfo(String message);

    void renderViewWithData(Message data);

    void renderLoadMoreData(Message message);

    void dismissProgressbar();

    void onLoadError();

    void showProgressbar();

    void onNetWorkError();

    void onEmptyData();
}

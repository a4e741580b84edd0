/*
 * Screen callbacks for the topic list; UserEventPresenter uses the render, empty, toast and
 * failure ones on the main thread.
 */
package com.cymevio.pl.module_user.user.event;

import com.cymevio.pl.lib_core.entity.circle.Topic;

import java.util.List;

public interface UserEventView {
    void toastInfo(String string);

    void onLoadError();

    void renderViewWithData(List<Topic> data);

    void renderLoadMoreData(List<Topic> data);

    void failedLoadMoreData();

    void dismissProgressbar();

    void showProgressbar();

    void onNetWorkError();

    void onEmptyData();
}

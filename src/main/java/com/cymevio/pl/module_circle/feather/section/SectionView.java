/*
 * Callbacks that SectionPresenter drives on the main thread: the first and later pages, follow
 * state, progress, messages and failures.
 */
package com.cymevio.pl.module_circle.feather.section;

import com.cymevio.pl.lib_core.entity.circle.Topic;
import com.cymevio.pl.lib_core.model.RelationState;

import java.util.List;

public interface SectionView {
    void toastInfo(String info);

    void renderViewWithData(List<Topic> topData, List<Topic> normalData);

    void onLoadError();

    /**
     * Can receive null when the server sends a successful page with no data.
     */
    void renderLoadMoreData(List<Topic> list);

    void failedLoadMoreData();

    void showProgressbar();

    void dismissProgressbar();

    void refreshFollowState(RelationState state);

    void onEmptyData();

    void onNetWorkError();
}

/*
 * Screen callbacks for feedback; FeedbackPresenter calls them on the main thread with the list,
 * post results, progress and errors.
 */
package com.cymevio.pl.module_user.user.feedback;

import com.cymevio.pl.lib_core.entity.user.FeedbackList;

public interface FeedbackView {
    void toastInfo(String string);

    void onLoadError();

    void renderViewWithData(FeedbackList feedbackList);

    void postFeedbackSuccess();

    void dismissProgressbar();

    void showProgressbar();

    void onNetWorkError();

    void onEmptyData();
}

/*
 * Loads the signed-in user's feedback conversation and posts new feedback, both with the token
 * from UserManager. Requests run on the io scheduler, report to FeedbackView on the main thread,
 * and register their subscriptions with BasePresenter. getFeedback tells apart a server refusal,
 * an empty or missing list, and a list to render. postFeedback surrounds its request with the
 * progress bar.
 */
package com.cymevio.pl.module_user.user.feedback;

import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.base.BasePresenter;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.net.UserCenterService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FeedbackPresenter extends BasePresenter {
    private final FeedbackView view;
    private final UserCenterService service =
            BaseRestClient.getInstance().getCommonRetrofit().create(UserCenterService.class);

    public FeedbackPresenter(FeedbackView view) {
        this.view = view;
    }

    public void getFeedback() {
        addDisposable(service.getFeedback(UserManager.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (!response.success) {
                        view.toastInfo(response.message);
                    } else if (response.data == null || response.data.list == null || response.data.list.isEmpty()) {
                        view.onEmptyData();
                    } else {
                        view.renderViewWithData(response.data);
                    }
                }, e -> view.onNetWorkError()));
    }

    public void postFeedback(String content) {
        view.showProgressbar();
        addDisposable(service.postFeedback(UserManager.getInstance().getToken(), content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The bar is dismissed first on both the answer path and the error path, so it
                    // does not stay up after the request ends.
                    view.dismissProgressbar();
                    if (response.success) {
                        view.postFeedbackSuccess();
                    } else {
                        view.toastInfo(response.message);
                    }
                }, e -> {
                    // A network error shows the app's generic network message instead of a server
                    // text.
                    view.dismissProgressbar();
                    view.toastInfo(BaseApplication.getBaseApplicationContext().getString(R.string.error_message_network));
                }));
    }
}

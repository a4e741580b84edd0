/*
 * Loads the signed-in user's topics page by page with a timestamp cursor. getTopicsByUserId asks
 * for the newest page (cursor 0) and tells the view whether the list is empty. getMoreData asks
 * for topics older than a given cursor. pendingMore and pendingTimeStamp remember the last
 * load-more request, so a repeated call for the same cursor is dropped while that request runs.
 * Every subscription is registered with BasePresenter.
 */
package com.cymevio.pl.module_user.user.event;

import com.cymevio.pl.lib_core.base.BasePresenter;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.module_user.net.UserCenterService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UserEventPresenter extends BasePresenter {
    private final UserEventView view;
    private final UserCenterService service =
            BaseRestClient.getInstance().getCommonRetrofit().create(UserCenterService.class);
    /**
     * Latest load-more subscription; it stays set after finishing, but it then reports itself
     * disposed.
     */
    private Disposable pendingMore;
    private long pendingTimeStamp;

    public UserEventPresenter(UserEventView view) {
        this.view = view;
    }

    /**
     * The signed-in user's newest topics.
     */
    public void getTopicsByUserId() {
        addDisposable(service.getTopics(UserManager.getInstance().getId(), 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (!response.success) {
                        view.toastInfo(response.message);
                    } else if (response.data == null || response.data.isEmpty()) {
                        view.onEmptyData();
                    } else {
                        view.renderViewWithData(response.data);
                    }
                }, e -> view.onNetWorkError()));
    }

    /**
     * The topics older than timeStamp. Without a cursor (no page shown yet) or with a request for the same
     * cursor already on its way, nothing is asked.
     */
    public void getMoreData(long timeStamp) {
        // Example: getMoreData(500) called twice while the first request runs makes the second
        // call return here. Once that request ends, isDisposed is true, and another call with 500
        // goes out again, which allows a retry after failedLoadMoreData.
        if (timeStamp <= 0 || pendingMore != null && !pendingMore.isDisposed() && pendingTimeStamp == timeStamp) {
            return;
        }
        // Recorded before subscribing, so a call that follows at once already meets the guard.
        pendingTimeStamp = timeStamp;
        pendingMore = service.getTopics(UserManager.getInstance().getId(), timeStamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.success) {
                        view.renderLoadMoreData(response.data);
                    } else {
                        view.failedLoadMoreData();
                    }
                }, e -> view.failedLoadMoreData());
        addDisposable(pendingMore);
    }
}

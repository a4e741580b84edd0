/*
 * Loads one page of the user's system messages and routes the reply to SystemMessageView. Page 1
 * either renders the list or reports it empty, and later pages are appended. Errors go to
 * onNetWorkError for page 1 and to onLoadError for later pages. The latest request and its page
 * number are kept so that a repeated request for the same page is ignored while the first one is
 * in flight.
 */
package com.cymevio.pl.module_user.user.systemmessage;

import com.cymevio.pl.lib_core.base.BasePresenter;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.module_user.net.UserCenterService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SystemMessagePresenter extends BasePresenter {
    private final SystemMessageView view;
    private final UserCenterService service =
            BaseRestClient.getInstance().getCommonRetrofit().create(UserCenterService.class);
    private Disposable pending;
    private int pendingPage;

    public SystemMessagePresenter(SystemMessageView view) {
        this.view = view;
    }

    /**
     * Page 1 replaces the list, later pages are appended. A page already on its way is not asked for again.
     */
    public void getSystemMessage(String userId, int page) {
        // Only the same page is skipped; asking for a different page while one is pending starts a
        // second request, and both replies are delivered.
        if (pending != null && !pending.isDisposed() && pendingPage == page) {
            return;
        }
        pendingPage = page;
        pending = service.getSystemMessage(userId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A failed reply, or one without data, only toasts the server message,
                    // whatever the page.
                    if (!response.success || response.data == null) {
                        view.toastInfo(response.message);
                    } else if (page > 1) {
                        view.renderLoadMoreData(response.data);
                    } else if (response.data.list == null || response.data.list.isEmpty()) {
                        view.onEmptyData();
                    } else {
                        view.renderViewWithData(response.data);
                    }
                }, e -> {
                    if (page > 1) {
                        view.onLoadError();
                    } else {
                        view.onNetWorkError();
                    }
                });
        addDisposable(pending);
    }
}

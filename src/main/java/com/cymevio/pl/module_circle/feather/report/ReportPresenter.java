/*
 * Sends a topic report, with the signed-in user's token, and passes the outcome to a ReportView on
 * the main thread. The request runs on the io scheduler, and its subscription goes to
 * addDisposable. A success response calls onReported. Any other response shows the server's
 * message, and a thrown error shows a fixed network-error string.
 */
package com.cymevio.pl.module_circle.feather.report;

import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.base.BasePresenter;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.module_circle.R;
import com.cymevio.pl.module_circle.net.CircleService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends a report of a topic: the chosen reason and the user's text.
 */
public class ReportPresenter extends BasePresenter {
    private final ReportView view;

    public ReportPresenter(ReportView view) {
        this.view = view;
    }

    public void report(String topicId, String reason, String content) {
        addDisposable(BaseRestClient.getInstance().getCommonRetrofit().create(CircleService.class)
                .report(UserManager.getInstance().getToken(), topicId, reason, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    // Only the success flag is read, because the report call returns a plain
                    // Response and there is no data to hand on.
                    if (r.success) {
                        view.onReported();
                    } else {
                        view.toastInfo(r.message);
                    }
                }, e -> view.toastInfo(BaseApplication.getBaseApplicationContext().getString(R.string.error_network_broke))));
    }
}

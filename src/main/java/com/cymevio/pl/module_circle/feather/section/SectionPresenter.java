/*
 * Fetches a section's first page, its later pages and its follow state through CircleService, and
 * posts each result to a SectionView on the main thread. Two flags shared across calls guard
 * paging. getSectionMainData clears both flags. getMoreData sets loadingMore while a page is in
 * flight and sets noMore once a page comes back empty or null; while either flag is set it sends
 * nothing. Follow and unfollow share changeFollow, which wraps the request in a progress bar.
 * Every subscription is handed to addDisposable.
 */
package com.cymevio.pl.module_circle.feather.section;

import com.cymevio.pl.lib_core.base.BasePresenter;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.ResponseTag;
import com.cymevio.pl.lib_core.entity.circle.Topic;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.model.RelationState;
import com.cymevio.pl.module_circle.net.CircleService;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads a section's topics page by page and its follow state, and follows or unfollows it.
 */
public class SectionPresenter extends BasePresenter {
    private final SectionView view;
    /**
     * One Retrofit service is built when the presenter is created, and every request reuses it.
     */
    private final CircleService service = BaseRestClient.getInstance().getCommonRetrofit().create(CircleService.class);
    /** A next page is on its way, or the last one was empty: further scrolls ask for nothing. */
    private boolean loadingMore;
    private boolean noMore;

    public SectionPresenter(SectionView view) {
        this.view = view;
    }

    public void getUserFollowSectionState(String sectionId) {
        addDisposable(service.getFollowState(UserManager.getInstance().getToken(), sectionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    if (r.success && r.data != null) {
                        view.refreshFollowState(r.data);
                    }
                }, e -> view.onLoadError()));
    }

    /**
     * Resetting both flags lets paging start over on a refresh, for example when this is called
     * again with another sort after an empty page had set noMore.
     */
    public void getSectionMainData(String sort, String sectionId) {
        loadingMore = false;
        noMore = false;
        addDisposable(service.getSectionMain(sectionId, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    if (r.success && r.data != null) {
                        // Null pinned or topic lists are turned into empty lists, so the view
                        // always gets two non-null lists here.
                        view.renderViewWithData(orEmpty(r.data.top), orEmpty(r.data.topics));
                    } else {
                        view.toastInfo(r.message);
                        view.onNetWorkError();
                    }
                }, e -> view.onNetWorkError()));
    }

    public void getMoreData(long timeStamp, String sort, String sectionId) {
        if (loadingMore || noMore) {
            return;
        }
        loadingMore = true;
        addDisposable(service.getTopics(sectionId, sort, timeStamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    // The flag is cleared on the failed-response path and the error path as well,
                    // so after a failed page the next scroll can try again.
                    loadingMore = false;
                    if (r.success) {
                        // A null or empty page marks the end. The view still receives that page as
                        // it came, which may be null.
                        noMore = r.data == null || r.data.isEmpty();
                        view.renderLoadMoreData(r.data);
                    } else {
                        view.failedLoadMoreData();
                    }
                }, e -> {
                    loadingMore = false;
                    view.failedLoadMoreData();
                }));
    }

    public void followSecion(String sectionId) {
        changeFollow(service.follow(UserManager.getInstance().getToken(), sectionId));
    }

    public void unFollowSecion(String sectionId) {
        changeFollow(service.unfollow(UserManager.getInstance().getToken(), sectionId));
    }

    private void changeFollow(Observable<ResponseTag<RelationState>> request) {
        // Both the result path and the error path dismiss the progress bar before they show
        // anything else.
        view.showProgressbar();
        addDisposable(request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    view.dismissProgressbar();
                    if (r.success && r.data != null) {
                        view.refreshFollowState(r.data);
                    } else {
                        view.toastInfo(r.message);
                    }
                }, e -> {
                    view.dismissProgressbar();
                    view.onLoadError();
                }));
    }

    /**
     * Returns a new empty list for null, and otherwise the same list object it was given.
     */
    private static List<Topic> orEmpty(List<Topic> list) {
        return list == null ? new ArrayList<>() : list;
    }
}

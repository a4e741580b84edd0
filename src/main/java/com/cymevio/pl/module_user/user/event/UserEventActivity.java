/*
 * Lists Topic items from UserEventPresenter in a RecyclerView driven by UserEventController, with
 * pull-to-refresh and paging as the user scrolls. The presenter answers through the UserEventView
 * callbacks. renderViewWithData replaces the whole list on a first load or refresh, and
 * renderLoadMoreData appends a page. onEmptyData and onNetWorkError switch the controller into a
 * state view instead. timeStamp holds the timestamp of the last topic shown and is the cursor
 * passed to getMoreData, so each page continues after the one before it.
 */
package com.cymevio.pl.module_user.user.event;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.entity.circle.Topic;
import com.cymevio.pl.lib_core.epoxy.EpoxyModelListener;
import com.cymevio.pl.lib_core.epoxy.EpoxyViewState;
import com.cymevio.pl.lib_core.utils.RecyclerViewPaginator;
import com.cymevio.pl.lib_core.widget.ptr.NsgPtrLayout;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.R2;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

@Route(path = "/user/event")
public class UserEventActivity extends BaseActivity implements UserEventView, EpoxyModelListener {

    @BindView(R2.id.rlHead)
    RelativeLayout tool;
    @BindView(R2.id.title)
    TextView title;

    @BindView(R2.id.ptrLayout)
    NsgPtrLayout ptrLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    RecyclerViewPaginator paginator;

    private UserEventController controller;
    private UserEventPresenter presenter;
    /**
     * Paging cursor holding the timestamp of the last loaded topic; it stays 0 until a non-empty
     * page arrives.
     */
    long timeStamp = 0;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_base_list;
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus();
        enableTranslucentStatusBar(tool);
        title.setText("我的动态");
        presenter = new UserEventPresenter(this);
        controller = new UserEventController();
        controller.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The first page is requested here, and the result comes back through renderViewWithData,
        // onEmptyData or onNetWorkError.
        presenter.getTopicsByUserId();
        // The lambda reads timeStamp when paging fires rather than now, so it uses the cursor left
        // by the latest page.
        paginator = new RecyclerViewPaginator(recyclerView, () -> presenter.getMoreData(timeStamp));
        recyclerView.setAdapter(controller.getAdapter());
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull refresh reloads the first page, which rebuilds the controller in
                // renderViewWithData.
                presenter.getTopicsByUserId();
            }
        });
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        paginator.stop();
        super.onDestroy();
    }

    @Override
    public void toastInfo(String string) {
        // The refresh header is released here too, so a message from the presenter also ends the
        // pull-to-refresh.
        ptrLayout.refreshComplete();
        if (!TextUtils.isEmpty(string)) {
            toast(string, R.layout.toast);
        }
    }

    @Override
    public void onLoadError() {
        toast(getString(R.string.error_network_broke), R.layout.toast);
    }

    /***
     * 动态数据
     */
    @Override
    public void renderViewWithData(List<Topic> data) {
        ptrLayout.refreshComplete();
        // A new controller and adapter are built on every full load, which drops topics appended
        // by paging and any no-more-data flag from the old list.
        controller = new UserEventController();
        controller.setListener(this);
        recyclerView.setAdapter(controller.getAdapter());
        controller.setState(EpoxyViewState.CONTENT);
        controller.setData(data, UserEventActivity.this);
        // An empty list keeps the previous cursor; if the last topic has timestamp 1500, the next
        // page is asked for with 1500.
        if (data.size() != 0) {
            timeStamp = data.get(data.size() - 1).timestamp;
        }
        controller.requestModelBuild();
    }

    @Override
    public void renderLoadMoreData(List<Topic> data) {
        // A null or empty page marks the end of the list and hides the loading footer, leaving
        // timeStamp unchanged.
        if (data == null || data.size() == 0) {
            controller.setNoMoreData(true)
                    .setLoadingMore(false)
                    .requestModelBuild();
            return;
        }
        timeStamp = data.get(data.size() - 1).timestamp;
        controller.addTopics(data);
        controller.requestModelBuild();
    }

    @Override
    public void failedLoadMoreData() {
        // A failed page only clears the loading flag and leaves the no-more-data flag as it was.
        controller.setLoadingMore(false)
                .requestModelBuild();
    }

    @Override
    public void dismissProgressbar() {
        dismissProgressBar();
    }

    @Override
    public void showProgressbar() {
        showProgressBar("请稍后", true);
    }

    @Override
    public void onNetWorkError() {
        toast(getString(R.string.error_network_broke), R.layout.toast);
        ptrLayout.refreshComplete();
        // The error state replaces the list, and onRetryClicked reloads the first page.
        controller.setState(EpoxyViewState.NET_ERROR);
        controller.requestModelBuild();
    }

    @Override
    public void onEmptyData() {
        ptrLayout.refreshComplete();
        controller.setState(EpoxyViewState.EMPTY_WITH_MESSAGE, "暂无动态");
        controller.requestModelBuild();
    }

    @Override
    public void onRetryClicked() {
        presenter.getTopicsByUserId();
    }

    @OnClick(R2.id.ivBack)
    void goBack() {
        finish();
    }
}

/*
 * Shows the user's system messages as a paged, pull-to-refresh list. SystemMessagePresenter
 * fetches pages by user id and page number and reports back through the SystemMessageView
 * callbacks, which pass data or an empty or error state to SystemMessageController and rebuild its
 * models. Page 1 is requested on create, on pull-to-refresh and on retry, and later pages are
 * requested through the paginator using the controller's next page number. renderViewWithData
 * replaces the content, and renderLoadMoreData appends to it.
 */
package com.cymevio.pl.module_user.user.systemmessage;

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
import com.cymevio.pl.lib_core.entity.user.Message;
import com.cymevio.pl.lib_core.epoxy.EpoxyModelListener;
import com.cymevio.pl.lib_core.epoxy.EpoxyViewState;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.utils.RecyclerViewPaginator;
import com.cymevio.pl.lib_core.widget.ptr.NsgPtrLayout;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.R2;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

@Route(path = "/user/systemmessage")
public class SystemMessageActivity extends BaseActivity implements SystemMessageView,
    EpoxyModelListener {

  @BindView(R2.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R2.id.title)
  TextView title;
  @BindView(R2.id.ptrLayout)
  NsgPtrLayout ptrLayout;
  @BindView(R2.id.rlHead)
  RelativeLayout tool;

  private SystemMessageController controller;
  private SystemMessagePresenter presenter;
  /**
   * Stopped in onDestroy so it triggers no page requests after the screen is gone.
   */
  RecyclerViewPaginator paginator;

  @OnClick(R2.id.ivBack)
  void goBack() {
    finish();
  }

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
    title.setText("系统消息");
    presenter = new SystemMessagePresenter(this);
    controller = new SystemMessageController();
    // Registers this activity so retry clicks from the controller reach onRetryClicked.
    controller.setListener(this);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // Page numbers start at 1. Pull-to-refresh and retry make the same first-page request.
    presenter.getSystemMessage(UserManager.getInstance().getId(), 1);
    paginator = new RecyclerViewPaginator(recyclerView, () -> {
            // a next page number of 0 means there are no more pages
            if (controller.getNextPageNumber()!=0) {
              presenter.getSystemMessage(UserManager.getInstance().getId(), controller.getNextPageNumber());
            }
    });
    recyclerView.setAdapter(controller.getAdapter());

    // Refreshing always restarts from page 1, and the result callbacks call refreshComplete to end
    // the pull indicator.
    ptrLayout.setPtrHandler(new PtrDefaultHandler() {
      @Override public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        presenter.getSystemMessage(UserManager.getInstance().getId(), 1);
      }
    });

  }

  @Override
  protected void onDestroy() {
    // The presenter and paginator are released before super.onDestroy so no further page loads
    // start for a destroyed screen.
    presenter.destroy();
    paginator.stop();
    super.onDestroy();
  }


  @Override public void toastInfo(String message) {
    // Null or empty messages are ignored instead of showing a blank toast.
    if (!TextUtils.isEmpty(message)) {
      toast(message, R.layout.toast);
    }
  }

  @Override public void renderViewWithData(Message data) {
    ptrLayout.refreshComplete();
    controller.setState(EpoxyViewState.CONTENT);
    controller.setData(data, this);
    controller.requestModelBuild();
    // The two flags move together: hasNext true turns loading-more on and no-more off, while false
    // marks the end of the list.
    controller.setNoMoreData(!data.hasNext);
    controller.setLoadingMore(data.hasNext);
  }

  @Override public void renderLoadMoreData(Message message) {
    // Unlike renderViewWithData, this appends without changing the view state or ending a refresh.
    controller.addMessage(message);
    controller.requestModelBuild();
    controller.setNoMoreData(!message.hasNext);
    controller.setLoadingMore(message.hasNext);
  }

  @Override public void dismissProgressbar() {
    dismissProgressBar();
  }

  @Override public void onLoadError() {
  }

  @Override public void showProgressbar() {
    showProgressBar("请稍后", true);
  }

  @Override public void onNetWorkError() {
    ptrLayout.refreshComplete();
    // Ends the refresh and switches the controller to its network-error state; onRetryClicked then
    // reloads page 1.
    controller.setState(EpoxyViewState.NET_ERROR);
    controller.requestModelBuild();
  }

  @Override public void onEmptyData() {
    ptrLayout.refreshComplete();
    controller.setState(EpoxyViewState.EMPTY_WITH_MESSAGE, "暂无系统消息");
    controller.requestModelBuild();
  }

  @Override public void onRetryClicked() {
    // Retry reloads from page 1, not from the page that failed.
    presenter.getSystemMessage(UserManager.getInstance().getId(), 1);
  }
}

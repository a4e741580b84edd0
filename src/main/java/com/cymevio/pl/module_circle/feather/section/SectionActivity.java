/*
 * Shows one circle section: a collapsing header with the section's background, logo and title, a
 * follow toggle, post buttons, and a paged list of pinned and normal topics. onCreate reads the
 * Section from the launching intent and then sets up the header, the click handlers, and the
 * presenter, controller and paginator, in that order. The presenter answers through the
 * SectionView callbacks, which redraw the list, update the follow icon or show errors. timeStamp
 * is the paging cursor shared by first loads, load-more requests and pull-to-refresh. Post and
 * topic-refresh events from the event bus trigger a full reload.
 */
package com.cymevio.pl.module_circle.feather.section;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.cymevio.pl.module_circle.R;
import com.cymevio.pl.module_circle.R2;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.entity.circle.Section;
import com.cymevio.pl.lib_core.entity.circle.Topic;
import com.cymevio.pl.lib_core.epoxy.EpoxyModelListener;
import com.cymevio.pl.lib_core.epoxy.EpoxyViewState;
import com.cymevio.pl.lib_core.eventbus.TopicRefreshEvent;
import com.cymevio.pl.lib_core.eventbus.circle.PostEvent;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.model.RelationState;
import com.cymevio.pl.lib_core.utils.RecyclerViewPaginator;
import com.cymevio.pl.lib_core.widget.ptr.NsgPtrLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/circle/section")
public class SectionActivity extends BaseActivity implements SectionView, EpoxyModelListener {

    @BindView(R2.id.ivBack)
    ImageView back;
    @BindView(R2.id.ivCircleBackground)
    ImageView ivCircleBackground;

    @BindView(R2.id.ivSectionLogo)
    ImageView ivSectionLogo;

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R2.id.ptrLayout)
    NsgPtrLayout ptrLayout;

    @BindView(R2.id.tvSectionNameTop)
    TextView tvSectionNameTop;

    @BindView(R2.id.tvSectionName)
    TextView tvSectionName;

    @BindView(R2.id.rlTop)
    RelativeLayout rlTop;

    @BindView(R2.id.ivPostTop)
    ImageView ivPostTop;

    @BindView(R2.id.ivPost)
    ImageView ivPost;

    @BindView(R2.id.ivFollow)
    ImageView ivFollow;

    @BindView(R2.id.appBarLayout)
    AppBarLayout appBarLayout;

    @BindView(R2.id.toolbar)
    Toolbar tool;


    /**
     * Read from the intent extra "section" in onCreate; nearly every method dereferences it, so
     * the launcher must supply it.
     */
    Section section;

    @OnClick(R2.id.ivBack)
    void goBack(){
        finish();
    }

    /**
     * Replaced on every full render, so load-more and error handlers act on the controller whose
     * adapter is currently attached to recyclerView.
     */
    private SectionController controller;

    private SectionPresenter presenter;

    RecyclerViewPaginator paginator;

    /**
     * Passed unchanged to every presenter request; nothing in this class changes it.
     */
    String sort = "0";
    /**
     * Cursor for load-more: the timestamp of the last normal topic shown, with 0 meaning start
     * from the top.
     */
    long timeStamp = 0;
    /**
     * Created from 2 and the section id in onCreate, and replaced by whatever refreshFollowState
     * receives from the presenter.
     */
    RelationState state;

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before fetchData creates the presenter, which is why both event handlers
        // check presenter for null.
        EventBus.getDefault().register(this);
        setTranslucentStatus();
        enableTranslucentStatusBar(tool);
        enableTranslucentStatusBar(rlTop);
        section = (Section) getIntent().getSerializableExtra("section");
        state = new RelationState(2,section.sectionId);
        // The follow handler reads presenter only when tapped, so it can be wired before fetchData
        // creates the presenter.
        initUI();
        initListener();
        fetchData();
    }

    private void initListener(){
        // throttleFirst passes the first tap and drops the others within the next 500 ms. For
        // example, taps at 0, 200 and 600 ms open the post screen twice.
        RxView.clicks(ivPost).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(a-> gotoPost());
        RxView.clicks(ivPostTop).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(a-> gotoPost());
        // Any state value other than 0 or 2 makes a tap do nothing.
        RxView.clicks(ivFollow).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(a->{
            // 0: already followed, 2: not followed
            switch (state.state){
                case 0:
                    presenter.unFollowSecion(section.sectionId);
                    break;
                case 2:
                    presenter.followSecion(section.sectionId);
                    break;
            }
        });
    }

    private void gotoPost(){
        // Hands on the same Serializable Section this screen received.
        ARouter.getInstance().build("/circle/post")
                .withSerializable("section",section)
                .navigation();
    }

    private void fetchData(){
        // The presenter comes first, since both initial requests, the paginator callback and the
        // refresh handler go through it.
        presenter = new SectionPresenter(this);
        controller = new SectionController();
        controller.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        presenter.getUserFollowSectionState(section.sectionId);
        presenter.getSectionMainData(sort,section.sectionId);
        // The lambda reads timeStamp each time the paginator asks for the next page, so the cursor
        // is taken at request time, not now.
        paginator = new RecyclerViewPaginator(recyclerView, ()->presenter.getMoreData(timeStamp,sort,section.sectionId));
        recyclerView.setAdapter(controller.getAdapter());
        // Pull-to-refresh resets the cursor to 0 before reloading the first page, so the next
        // load-more continues from the fresh data.
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                timeStamp = 0;
                presenter.getSectionMainData(sort,section.sectionId);
            }
        });
    }

    private void initUI(){
        ImageLoader.getInstance().load(section.bgImage).placeHolder(R.drawable.holder_circle_section).into(ivCircleBackground);
        ImageLoader.getInstance().load(section.logo).placeHolder(R.drawable.holder_club_circle).into(ivSectionLogo);
        tvSectionNameTop.setText(section.title);
        tvSectionName.setText(section.title);
        // Pull-to-refresh is enabled only while the header is fully expanded. Collapsed shows the
        // compact title and post button and hides the background; any middle position hides both
        // compact items but keeps refresh off.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    ivPostTop.setVisibility(View.GONE);
                    tvSectionNameTop.setVisibility(View.GONE);
                    ivCircleBackground.setVisibility(View.VISIBLE);
                    ptrLayout.setEnabled(true);
                } else if (state == State.COLLAPSED) {
                    ptrLayout.setEnabled(false);
                    ivPostTop.setVisibility(View.VISIBLE);
                    tvSectionNameTop.setVisibility(View.VISIBLE);
                    ivCircleBackground.setVisibility(View.GONE);
                } else {
                    ptrLayout.setEnabled(false);
                    ivPostTop.setVisibility(View.GONE);
                    tvSectionNameTop.setVisibility(View.GONE);
                    ivCircleBackground.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_circle_section;
    }

    @Override
    public void toastInfo(String info) {
        toast(info, R.layout.toast);
    }

    @Override
    public void renderViewWithData(List<Topic> topData, List<Topic> normalData) {
        ptrLayout.refreshComplete();
        // A new controller and adapter replace the old ones, so added topics and any no-more-data
        // or loading flags from earlier pages are discarded.
        controller = new SectionController();
        controller.setListener(this);
        recyclerView.setAdapter(controller.getAdapter());
        controller.setState(EpoxyViewState.CONTENT);
        controller.setData(topData,normalData,this);
        // The cursor is the last normal topic, as in renderLoadMoreData. An empty normalData
        // starts it again from 0, so no cursor from an earlier load-more is kept.
        timeStamp = normalData.size() != 0 ? normalData.get(normalData.size() - 1).timestamp : 0;
        controller.requestModelBuild();
    }

    @Override
    public void onLoadError() {
        toast(getString(R.string.error_network_broke), R.layout.toast);
    }

    @Override
    public void renderLoadMoreData(List<Topic> list) {
        // A null or empty page marks the end of the list and stops the loading indicator, leaving
        // the cursor unchanged.
        if (list != null && list.size() != 0) {
            timeStamp = list.get(list.size()-1).timestamp;
            controller.addTopics(list);
            controller.requestModelBuild();
        }else {
            controller.setNoMoreData(true).setLoadingMore(false).requestModelBuild();
        }
    }

    @Override
    public void failedLoadMoreData() {
        // Only clears the loading flag; the cursor is left as is, so a later request asks for the
        // same page again.
        controller.setLoadingMore(false).requestModelBuild();
    }

    @Override
    public void showProgressbar() {
        showProgressBar("请稍后",true);
    }

    @Override
    public void dismissProgressbar() {
        dismissProgressBar();
    }

    @Override
    public void refreshFollowState(RelationState state) {
        setFollowState(state);
    }

    @Override
    public void onEmptyData() {
    }


    /**
     * Stores every state it is given, but only 0 and 2 change the icon; other values keep the
     * previous image.
     */
    private void setFollowState(RelationState state) {
        this.state = state;
        switch (state.state) {
            case 2:
                ivFollow.setImageResource(R.drawable.icon_follow_nop);
                break;
            case 0:
                ivFollow.setImageResource(R.drawable.icon_follow_already);
                break;
            default:
                break;
        }
    }

    @Override
    public void onNetWorkError() {
        // Ends both the progress dialog and the refresh spinner before switching the list to its
        // network-error state.
        dismissProgressBar();
        ptrLayout.refreshComplete();
        controller.setState(EpoxyViewState.NET_ERROR);
        controller.requestModelBuild();
    }

    @Override
    public void onRetryClicked() {
        // Reloads the first page without resetting timeStamp; renderViewWithData sets it again
        // from the result.
        presenter.getSectionMainData(sort,section.sectionId);
    }

    /**
     * Turns raw AppBarLayout offsets into three states and reports only changes. Offset 0 is
     * EXPANDED, an offset whose size reaches getTotalScrollRange is COLLAPSED, and anything else
     * is IDLE. With a range of 300, offsets 0, -150 and -300 give EXPANDED, IDLE and COLLAPSED.
     */
    public abstract static class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
        public enum State{
            EXPANDED,
            COLLAPSED,
            IDLE
        }

        /**
         * Starts as IDLE, so a first offset of 0 or a full one reports a state, but a first middle
         * offset reports nothing.
         */
        private State mCurrentState = State.IDLE;

        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            if (i == 0) {
                if (mCurrentState != State.EXPANDED) {
                    onStateChanged(appBarLayout, State.EXPANDED);
                }
                mCurrentState = State.EXPANDED;
            } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                if (mCurrentState != State.COLLAPSED) {
                    onStateChanged(appBarLayout, State.COLLAPSED);
                }
                mCurrentState = State.COLLAPSED;
            } else {
                if (mCurrentState != State.IDLE) {
                    onStateChanged(appBarLayout, State.IDLE);
                }
                mCurrentState = State.IDLE;
            }
        }

        public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    }

    @Override
    protected void onDestroy() {
        // presenter and paginator are both set in fetchData during onCreate, and both are released
        // here along with the event-bus registration.
        super.onDestroy();
        presenter.destroy();
        paginator.stop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostEvent(PostEvent event){
        if (presenter != null) {
            presenter.getSectionMainData(sort, section.sectionId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(TopicRefreshEvent event){
        if (presenter != null) {
            presenter.getSectionMainData(sort, section.sectionId);
        }
    }

}

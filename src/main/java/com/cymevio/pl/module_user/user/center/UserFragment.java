/*
 * Runs the user center screen, showing the signed-in user's name, avatar and counts, the supported
 * club's logo, and entry points that navigate through ARouter. Each refresh comes from onResume,
 * or from a visibility change while the view exists. It first redraws the club logo, then either
 * sends a signed-out user to login or asks UserPresenter to check the token. onCheckTokenSuccess
 * then requests the user info, which arrives in showInfo. The presenter is created on the first
 * signed-in refresh and destroyed with the fragment. Between onCreateView and onDestroyView the
 * fragment is registered on EventBus, so a ModifySuccessEvent from SupportActivity shows a toast
 * and redraws the logo.
 */
package com.cymevio.pl.module_user.user.center;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.R2;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.base.BaseFragment;
import com.cymevio.pl.lib_core.entity.PlTeam;
import com.cymevio.pl.lib_core.entity.user.UserWrapper;
import com.cymevio.pl.lib_core.eventbus.ModifySuccessEvent;
import com.cymevio.pl.lib_core.imageloader.CircleTransformation;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.utils.Logger;
import com.cymevio.pl.lib_core.utils.PrefUtils;
import com.squareup.picasso.MemoryPolicy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/user/main")
public class UserFragment extends BaseFragment implements UserView {

    @BindView(R2.id.rlHead)
    RelativeLayout tool;

    @BindView(R2.id.ivAvatar)
    ImageView ivAvatar;

    @BindView(R2.id.tvUserName)
    TextView tvUserName;

    @BindView(R2.id.tvEventCount)
    TextView tvEventCount;

    @BindView(R2.id.tvFocusCount)
    TextView tvFocusCount;

    @BindView(R2.id.tvFansCount)
    TextView tvFansCount;

    @BindView(R2.id.tvActivity)
    TextView tvActivity;

    @BindView(R2.id.tvSupportClub)
    TextView tvSupportClub;

    @BindView(R2.id.ivSupportLogo)
    ImageView ivSupportLogo;

    @BindView(R2.id.llEvent)
    LinearLayout llEvent;

    @BindView(R2.id.llFocus)
    LinearLayout llFocus;

    @BindView(R2.id.llFans)
    LinearLayout llFans;

    Unbinder unbinder;

    @OnClick(R2.id.tvSetting)
    void gotoSetting() {
        // greenChannel skips any ARouter interceptors. Routes below that do not call it, such as
        // /user/modify and /user/fans, go through them.
        ARouter.getInstance().build("/user/setting").greenChannel().navigation();
    }

    @OnClick(R2.id.tvSupportClub)
    void gotoSupport() {
        ARouter.getInstance().build("/user/support").greenChannel().navigation();
    }

    @OnClick(R2.id.tvFocusClub)
    void gotoFocus() {
        ARouter.getInstance().build("/user/focus").greenChannel().navigation();
    }

    @OnClick(R2.id.rlUserInfo)
    void gotoModify() {
        // Passes the current user as the "user" extra, so the edit screen starts from the stored
        // profile.
        ARouter.getInstance().build("/user/modify").withParcelable("user", UserManager.getInstance().getUser()).navigation();
    }

    @OnClick(R2.id.tvMessage)
    void goMessage() {
        ARouter.getInstance().build("/user/systemmessage").navigation();
    }

    @OnClick(R2.id.llEvent)
    void goEvent() {
        ARouter.getInstance().build("/user/event").navigation();
    }

    @OnClick(R2.id.llFocus)
    void goFollow() {
        ARouter.getInstance().build("/user/follow").navigation();
    }

    @OnClick(R2.id.llFans)
    void goFans() {
        ARouter.getInstance().build("/user/fans").navigation();

    }


    /**
     * Stays null until the first refresh made while signed in, and onDestroy destroys it only if
     * it was created.
     */
    private UserPresenter presenter;

    /**
     * The arguments bundle is empty, and nothing in this class reads it.
     */
    public static UserFragment newInstance() {
        Bundle args = new Bundle();
        UserFragment fragment = new UserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        enableTranslucentStatusBar(tool);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * sticky = true means a sticky ModifySuccessEvent already held by EventBus is delivered again
     * at each registration in onCreateView. MAIN keeps the toast and image update on the UI
     * thread. The host activity must be a BaseActivity for the cast to work.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onModifyDataEvent(ModifySuccessEvent event) {
        ((BaseActivity) getActivity()).toast(event.getTip(), R.layout.toast);
        setSupport();
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_user;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pager keeps neighbouring pages resumed, so only the page the user sees refreshes.
        // Hidden pages wait for setUserVisibleHint.
        if (getUserVisibleHint()) {
            refreshUserView();
        }
    }

    private void refreshUserView() {
        // The club logo comes from preferences, so it is redrawn even for a signed-out user.
        setSupport();
        if (!UserManager.getInstance().isLogin()) {
            ARouter.getInstance().build("/user/login").greenChannel().navigation();
        } else if (presenter != null) {
            // The two signed-in branches differ only in creating the presenter. In both, the token
            // check is requested before the agreement.
            presenter.checkToken(UserManager.getInstance().getToken());
            presenter.getActionAgreement();
        } else {
            presenter = new UserPresenter(this);
            presenter.checkToken(UserManager.getInstance().getToken());
            presenter.getActionAgreement();
        }
    }

    private void setSupport() {
        PlTeam team = PrefUtils.getSupportTeam(getContext());
        // With no saved team, the logo view keeps whatever it showed before.
        if (team != null) {
            // id -1 is SupportActivity's entry for no particular club and is shown with the
            // bundled fans icon.
            if (team.id != -1) {
                ImageLoader.getInstance().load(team.team_logo)
                        .placeHolder(R.drawable.holder_club_circle_dark)
                        .transform(new CircleTransformation())
                        .into(ivSupportLogo);
            } else {
                ImageLoader.getInstance().load(R.drawable.icon_fans_dark)
                        .placeHolder(R.drawable.icon_fans_dark)
                        .into(ivSupportLogo);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.e("setUserVisibleHint: " + String.valueOf(isVisibleToUser));
        Logger.e("getUserVisibleHint: " + String.valueOf(getUserVisibleHint()));
        // A pager sets the hint before the page has its view; onResume refreshes it then.
        if (getUserVisibleHint() && getView() != null) {
            refreshUserView();
        }
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    public void showInfo(UserWrapper userWrapper) {
        // Data that is null, or that arrives while the page is not the visible one, is dropped.
        if (userWrapper == null || !getUserVisibleHint()) return;
        tvUserName.setText(userWrapper.nickName);

        if (userWrapper.portrait != null) {
            // NO_CACHE makes Picasso skip its memory cache, so a portrait changed at the same
            // address is fetched again.
            ImageLoader.getInstance().load(userWrapper.portrait)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .placeHolder(R.drawable.holder_club_circle_dark)
                    .error(R.drawable.holder_club_circle_dark)
                    .transform(new CircleTransformation())
                    .into(ivAvatar);
        } else {
            ivAvatar.setImageResource(R.drawable.holder_club_circle_dark);
        }

        tvEventCount.setText(userWrapper.topicCount);
        tvFansCount.setText(userWrapper.fansCount);
        tvFocusCount.setText(userWrapper.attentionCount);
    }

    @Override
    public void showProgress() {
        ((BaseActivity) getActivity()).showProgressBar("请稍后", false);
    }

    @Override
    public void dismissProgress() {
        ((BaseActivity) getActivity()).dismissProgressBar();
    }

    @Override
    public void onGetAction(String s) {
        // Each call replaces the previous listener, so the newest address s is the one opened.
        tvActivity.setOnClickListener(v ->
                ARouter.getInstance().build("/news/detail")
                        .withString("title", "活动")
                        .withString("url", s)
                        .withBoolean("transform", false)
                        .withBoolean("show", false)
                        .greenChannel().navigation()
        );
    }

    @Override
    public void onCheckTokenFailed() {
        // The stored session is cleared before login opens, so a later refresh takes the
        // signed-out branch.
        UserManager.getInstance().logout();
        ARouter.getInstance().build("/user/login").greenChannel().navigation();
    }

    @Override
    public void onCheckTokenSuccess() {
        // Details are fetched only if UserManager still reports a login, and the id also comes
        // from UserManager.
        if (UserManager.getInstance().isLogin()) {
            presenter.getUserInfoById(UserManager.getInstance().getId());
        }
    }

    @Override
    public void toastInfo(String s) {
        toast(s);
    }

    @Override
    public void onLoadError() {
        toast(getResources().getString(R.string.error_network_broke));

        // Falls back to the profile stored in UserManager, so the name and avatar still show when
        // the request fails.
        tvUserName.setText(UserManager.getInstance().getUser().nickName);

        ImageLoader.getInstance().load(UserManager.getInstance().getUser().portrait)
                .placeHolder(R.drawable.holder_club_circle_dark)
                .transform(new CircleTransformation())
                .into(ivAvatar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This registration pairs with the unregister in onDestroyView, so events are received
        // only while a view exists.
        EventBus.getDefault().register(this);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A new unbinder is kept on every view creation, so each unbind in onDestroyView clears
        // the bindings made here. Calling unbind twice on one unbinder would throw.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}

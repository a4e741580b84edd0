/*
 * Backs the user settings screen: taps on the bound rows start logout, cache clearing, feedback,
 * sharing or a web page, and SettingPresenter does the work and answers through the SettingView
 * callbacks in this class. onCreate fires three requests, and their answers store the share link
 * and attach the about and policy tap handlers, so those rows do nothing until the answers arrive.
 * The isCleaning flag and the shareUrl field are the state that the click handlers and the
 * callbacks share.
 */
package com.cymevio.pl.module_user.user.setting;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.R2;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.utils.AppUtil;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

import java.util.regex.PatternSyntaxException;

@Route(path = "/user/setting")
public class SettingActivity extends BaseActivity implements SettingView {

    @BindView(R2.id.ivBack)
    ImageView back;
    @BindView(R2.id.tvVersion)
    TextView tvVersion;
    @BindView(R2.id.tvAbout)
    TextView tvAbout;
    @BindView(R2.id.tvPolicy)
    TextView tvPolicy;
    @BindView(R2.id.rlHead)
    RelativeLayout tool;

    private SettingPresenter presenter;
    /**
     * Set when a cache clean starts and cleared by onCleanSuccess or onCleanFailed, so repeated
     * taps start only one clean at a time.
     */
    boolean isCleaning;

    /**
     * Stays null until onGetShare stores a link, and gotoShare ignores taps while it is null.
     */
    String shareUrl;

    @OnClick(R2.id.ivBack)
    void goBack() {
        finish();
    }

    @OnClick(R2.id.tvLogout)
    void logout() {
        // The progress dialog shows before the request is sent. On success onLogoutSuccess closes
        // this screen and opens login, and on failure onLogoutFailed toasts a network error.
        showProgress();
        presenter.logout(UserManager.getInstance().getToken());
    }

    @OnClick(R2.id.tvClearCache)
    void clearCache() {
        if (isCleaning) {
            return;
        }

        isCleaning = true;
        presenter.cleancache();

    }

    @OnClick(R2.id.tvFeedback)
    void gotoFeedback() {
        ARouter.getInstance().build("/user/feedback").greenChannel().navigation();
    }

    @OnClick(R2.id.tvRecommend)
    void gotoShare() {
        if (shareUrl == null) {
            return;
        }
        try {
            // If navigation returns null, the show call throws NullPointerException, and the catch
            // below turns that into a failure toast.
            RxDialogFragment fragment = (RxDialogFragment) ARouter.getInstance()
                .build("/core/share/sharefragment")
                .withString("title", "下载体育联赛官方App，体验原汁原味的体育联赛!")
                .withString("summary", "畅享英超新体验，精彩一手掌握，尽在体育联赛中国官方App！")
                .withString("action_url", shareUrl)
                .withString("thumb_url", "http://img.share-cdn.example/uploads/yc_logos/icon_pl.png")
                .navigation();
            fragment.show(getSupportFragmentManager(), "share");
        } catch (NullPointerException | PatternSyntaxException e) {
            toastInfo("分享失败");
        }

    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus();
        enableTranslucentStatusBar(tool);
        presenter = new SettingPresenter(this);
        presenter.getAboutUsAgreement();
        presenter.getRecommendAgreement();
        presenter.getPolicy();
        initUi();
    }

    private void initUi() {
        Typeface font = ResourcesCompat.getFont(this,R.font.pl_light);
        tvVersion.setTypeface(font);
        // Prefixes the installed version name, so a version name of 2.3.1 shows as 版本号v2.3.1.
        tvVersion.setText("版本号v" + AppUtil.getLocalVersionName(getApplicationContext()));
    }

    @Override
    public void onCleanSuccess() {
        // Clearing the flag on both outcomes lets the user start another clean.
        isCleaning=false;
        toast("缓存清理完毕", R.layout.toast);
    }

    @Override
    public void onCleanFailed() {
        isCleaning=false;
        toast("缓存清理失败", R.layout.toast);
    }

    @Override
    public void onLoadError() {

    }

    @Override
    public void onLogoutSuccess() {
        // Finishing before navigating keeps the settings screen out of the back stack, so pressing
        // back from login does not return here.
        finish();
        ARouter.getInstance().build("/user/login").greenChannel().navigation();
    }

    @Override
    public void onLogoutFailed() {
        toast(getResources().getString(R.string.error_message_network), R.layout.toast);
    }

    @Override
    public void toastInfo(String message) {
        toast(message, R.layout.toast);
    }

    @Override
    public void dismissProgress() {
        dismissProgressBar();
    }

    @Override
    public void showProgress() {
        showProgressBar("请稍后", true);
    }

    @Override
    public void onGetAboutUs(String url) {
        // Replaces any earlier listener, so the latest answer wins. The page opens with a fixed
        // title and both boolean flags set to false.
        tvAbout.setOnClickListener(view -> {
            ARouter.getInstance().build("/news/detail")
                .withString("title", "合作伙伴")
                .withString("url", url)
                .withBoolean("transform", false)
                .withBoolean("show", false)
                .greenChannel()
                .navigation();
        });
    }

    @Override
    public void onGetPolicy(String url) {
        // Same pattern as onGetAboutUs, with the privacy policy title.
        tvPolicy.setOnClickListener(view -> {
            ARouter.getInstance().build("/news/detail")
                .withString("title", "隐私政策")
                .withString("url", url)
                .withBoolean("transform", false)
                .withBoolean("show", false)
                .greenChannel()
                .navigation();
        });
    }

    @Override
    public void onGetShare(String url) {
      // Enables gotoShare, while a null url keeps sharing disabled.
      this.shareUrl = url;
    }
}

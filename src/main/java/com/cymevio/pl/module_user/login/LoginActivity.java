/*
 * Drives the login screen: the phone/password form and the ivWeChat button feed LoginPresenter,
 * which reports back through the LoginView callbacks, while user-data events posted on EventBus
 * decide whether the screen closes or first routes to phone binding. On creation it also asks the
 * presenter for the latest version; if an update is needed, a dialog offers a download whose
 * progress overlay, DownloadManager listener and install steps share the fields below. Installing
 * on Android 8.0 and later may detour through the install-permission settings screen and resume in
 * onActivityResult. Pressing back twice within one second exits.
 */
package com.cymevio.pl.module_user.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.R2;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.entity.app.AppUpdate;
import com.cymevio.pl.lib_core.eventbus.ExitEvent;
import com.cymevio.pl.lib_core.eventbus.GetUserDataFailedEvent;
import com.cymevio.pl.lib_core.eventbus.GetUserDataSuccessEvent;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.utils.DownloadManager;
import com.cymevio.pl.lib_core.utils.FileUtil;
import com.cymevio.pl.lib_core.utils.PackageUtil;
import com.cymevio.pl.lib_core.widget.AppUpdateDialog;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/user/login")
public class LoginActivity extends BaseActivity implements LoginView {
    /**
     * Used both as the file name under the app's external Downloads directory and as a name
     * argument to DownloadManager.download.
     */
    private static final String APK_FILE_NAME = "PremierLeague.apk";
    @BindView(R2.id.rlMain)
    RelativeLayout main;
    @BindView(R2.id.ivBack)
    ImageView ivBack;
    @BindView(R2.id.ivLogo)
    ImageView ivLogo;
    @BindView(R2.id.etPhone)
    EditText etPhone;
    @BindView(R2.id.etPassword)
    EditText etPassword;
    @BindView(R2.id.tvRegister)
    TextView tvRegister;
    @BindView(R2.id.tvForget)
    TextView tvForget;
    @BindView(R2.id.tvLogin)
    TextView tvLogin;
    @BindView(R2.id.ivWeChat)
    ImageView ivWeChat;
    @BindView(R2.id.ivClearUser)
    ImageView ivClearUser;
    @BindView(R2.id.ivClearPassword)
    ImageView ivClearPassword;
    LoginPresenter presenter;

    /**
     * Time in milliseconds of the last back press that showed the quit toast; it is zero until
     * then, so the very first press can never exit.
     */
    private long lastBackPressedTime;

    /**
     * Created only in onGetLatestVersion once an update is needed; downloadApk relies on it
     * already being set.
     */
    private DownloadManager downloadManager;

    // progress
    private View progressLayout;
    /**
     * These views and progressLayout exist only after inflateProgressStub runs; the download
     * listener writes to them, so the overlay must be inflated before any download starts.
     */
    private TextView progressTV;
    private ProgressBar progressBar;

    /**
     * Kept from onComplete so the install can be retried in onActivityResult after the user grants
     * the install permission.
     */
    private File apkDownloadedFile;

    /**
     * Receives DownloadManager callbacks: updates the overlay while downloading, hides it on
     * success or failure, and on success starts installing the package.
     */
    private DownloadManager.DownloadListener downloadListener = new DownloadManager.DownloadListener() {
        @Override
        public void onProgress(int progress) {
            progressBar.setProgress(progress);
            // %s formats the int and %% yields a literal percent sign, so progress 42 shows the
            // label followed by "42%".
            progressTV.setText(String.format("正在下载 %s%%", progress));
        }

        @Override
        public void onComplete(@NonNull File file) {
            progressLayout.setVisibility(View.GONE);

            apkDownloadedFile = file;

            // From Android 8.0 installing another package needs the unknown-sources permission for
            // this app; without it the settings screen opens and the install resumes in
            // onActivityResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // 8.0
                if (PackageUtil.isHasInstallPermissionWithO(BaseApplication.getBaseApplicationContext())) {
                    PackageUtil.installApk(BaseApplication.getBaseApplicationContext(), file);
                } else {
                    PackageUtil.startInstallPermissionSettingActivity(LoginActivity.this);
                }
            } else {
                PackageUtil.installApk(BaseApplication.getBaseApplicationContext(), file);
            }
        }

        @Override
        public void onFail() {
            progressLayout.setVisibility(View.GONE);
        }
    };

    @OnClick(R2.id.ivBack)
    void goBack() {
        finish();
    }

    /**
     * Tapping the background layout closes the soft keyboard; the tapped view's window token
     * identifies the window whose input is closed.
     */
    @OnClick(R2.id.rlMain)
    void hideKey(View view) {
        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0); // 强制隐藏键盘
    }

    @OnClick(R2.id.tvRegister)
    void gotoRegister() {
        // Opens the shared selection screen in register mode; greenChannel makes ARouter skip its
        // interceptors for this navigation, as in the other routes here.
        ARouter.getInstance()
                .build("/support/select")
                .withBoolean("isRegister", true)
                .withBoolean("isNeedWriteInfo", true)
                .greenChannel()
                .navigation();
    }

    @OnClick(R2.id.tvForget)
    void gotoForget() {
        ARouter.getInstance()
                .build("/user/login/verify_forget")
                .greenChannel()
                .navigation();
    }

    @OnClick(R2.id.tvLogin)
    void login() {
        // The progress bar stays until dismissProgress, onLoginSuccess or one of the user-data
        // event handlers closes it; both inputs are trimmed, so " abc " is sent as "abc".
        showProgressBar(getString(R.string.login_logining), true);
        presenter.login(etPhone.getText().toString().trim(), etPassword.getText().toString().trim());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before any presenter call lets the user-data events below arrive from the
        // start; it is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);

        setTranslucentStatus();

        init();

        // The presenter must exist before validateVersion and before the ivWeChat click
        // subscription can call it.
        presenter = new LoginPresenter(this);

        // This progress bar is dismissed at the top of onGetLatestVersion, before any early return
        // there.
        showProgressBar("", false);
        presenter.validateVersion();

        // throttleFirst passes the first click and drops further clicks for 500 ms, so a double
        // tap starts one third-party login; "WEIXIN" goes to the presenter as given.
        RxView.clicks(ivWeChat)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                            presenter.thirdPartyLogin("WEIXIN", this);
                        }
                );
    }

    /**
     * Wires the two clear buttons and shows each one only while its field holds text.
     */
    private void init() {
        RxView.clicks(ivClearUser)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                            etPhone.setText("");
                        }
                );

        RxView.clicks(ivClearPassword)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                            etPassword.setText("");
                        }
                );

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including setText("") from the clear button, so clearing
                // the field also hides its clear icon.
                if (s.length() != 0) {
                    ivClearUser.setVisibility(View.VISIBLE);
                } else {
                    ivClearUser.setVisibility(View.GONE);
                }
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() != 0) {
                    ivClearPassword.setVisibility(View.VISIBLE);
                } else {
                    ivClearPassword.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    public void showInfo(String msg) {
        // Null or empty messages are skipped here, whereas toastInfo shows whatever it receives.
        if (!TextUtils.isEmpty(msg)) {
            toast(msg, R.layout.toast);
        }
    }

    @Override
    public void onLoginSuccess() {
        // Closes the screen directly; other closing paths go through the user-data event handlers
        // below.
        finish();
    }

    @Override
    public void toastInfo(String msg) {
        toast(msg, R.layout.toast);
    }

    @Override
    public void onLoadError() {
        toast(getResources().getString(R.string.error_message_network), R.layout.toast);
    }

    @Override
    public void dismissProgress() {
        dismissProgressBar();
    }

    @Override
    public void showProgress() {
        showProgressBar("", false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate; the presenter is then told to destroy as well.
        EventBus.getDefault().unregister(this);

        presenter.destroy();
    }

    /**
     * EventBus picks between the two onModifyDataEvent methods by event type, and ThreadMode.MAIN
     * delivers on the UI thread so views can be touched. A logged-in user without a phone number
     * is sent to the verify screen with the phone-binding title instead of closing this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyDataEvent(GetUserDataSuccessEvent event) {
        if (UserManager.getInstance().isLogin() && UserManager.getInstance().getUser().phoneNumber == null) {
            dismissProgressBar();

            ARouter.getInstance()
                    .build("/user/login/verify_register")
                    .withString("title", "绑定手机")
                    .greenChannel()
                    .navigation();
        } else {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyDataEvent(GetUserDataFailedEvent event) {
        // A failed user-data load also closes the screen, after removing the progress bar.
        dismissProgressBar();
        finish();
    }

    @Override
    public void onBackPressed() {
        // A landscape request is switched back to portrait first, and that press does nothing
        // else.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            // E.g. a press at 5000 ms stores the time and toasts; one at 5600 ms (600 < 1000)
            // finishes and posts a sticky ExitEvent, which stays available to subscribers
            // registering later; one at 6200 ms (1200) toasts again and restarts the window.
            if ((System.currentTimeMillis() - lastBackPressedTime) < 1000) {
                finish();
                EventBus.getDefault().postSticky(new ExitEvent());
            } else {
                lastBackPressedTime = System.currentTimeMillis();
                Toast.makeText(this, getString(R.string.app_click_quit), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }

    /**
     * Returns without a dialog when there is no update (null or isLatest), when the download
     * manager is unavailable or when external storage is missing.
     */
    @Override
    public void onGetLatestVersion(AppUpdate appUpdate) {
        dismissProgressBar();

        if (appUpdate == null || appUpdate.isLatest) {
            return;
        }

        downloadManager = new DownloadManager(BaseApplication.getBaseApplicationContext());

        if (!downloadManager.isAvailable()) {
            return;
        }

        if (!FileUtil.externalStorageAvailable()) {
            return;
        }

        // An isTooOld result shows the forced-update tip and marks the dialog as forced; otherwise
        // the latest-version notes are shown.
        AppUpdateDialog.newInstance()
                .setContent(appUpdate.isTooOld ? appUpdate.forceUpdateTip : appUpdate.latestVersionInfo)
                .setForceToUpdate(appUpdate.isTooOld)
                .setSize(appUpdate.size)
                .setVersion(appUpdate.version)
                .setOnActionClickListener(new AppUpdateDialog.OnActionClickListener() {
                    @Override
                    public void onPositiveClick() {
                        // The overlay must be inflated before the download starts, because the
                        // listener writes to its progress views.
                        inflateProgressStub();
                        downloadApk(appUpdate.url);
                    }

                    @Override
                    public void onNegativeClick() {
                        // Declining the update moves the task to the background and ends the whole
                        // process with System.exit(0).
                        moveTaskToBack(true);
                        Runtime.getRuntime().gc();
                        System.exit(0);
                    }
                }).show(getSupportFragmentManager(), "AppUpdate");

    }

    /**
     * Registers the shared listener, then downloads into the app-specific external Downloads
     * directory under APK_FILE_NAME with the package-archive MIME type.
     */
    private void downloadApk(String url) {
        downloadManager.setDownloadListener(downloadListener);

        File apkFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK_FILE_NAME);

        downloadManager.download(url,
                apkFile,
                APK_FILE_NAME,
                "PL",
                "application/vnd.android.package-archive");
    }

    /**
     * Adds a full-window progress overlay straight onto the decor view, above the activity's
     * content.
     */
    private void inflateProgressStub() {
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();

        // Inflating with decorView as the parent but attachToRoot false gives it that parent's
        // layout parameters; addView below attaches it.
        progressLayout = LayoutInflater.from(BaseApplication.getBaseApplicationContext())
                .inflate(R.layout.layout_progress, decorView, false);

        // Returning true consumes every touch, so the screen underneath can't be used while the
        // overlay is shown.
        progressLayout.setOnTouchListener((v, event) -> true);

        progressBar = progressLayout.findViewById(R.id.progressBar);
        progressTV = progressLayout.findViewById(R.id.tvProgress);

        decorView.addView(progressLayout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // back from the install permission settings
        if (requestCode == PackageUtil.REQUEST_INSTALL_PERMISSION) {
            // Rechecks the permission after the settings screen returns: with it,
            // apkDownloadedFile from onComplete is installed; without it, settings open again on
            // each return.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (PackageUtil.isHasInstallPermissionWithO(BaseApplication.getBaseApplicationContext())) {
                    PackageUtil.installApk(BaseApplication.getBaseApplicationContext(), apkDownloadedFile);
                } else {
                    PackageUtil.startInstallPermissionSettingActivity(this);
                }
            }
        }
    }
}

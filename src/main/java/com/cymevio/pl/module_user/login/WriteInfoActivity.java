/*
 * Collects a user's profile on one screen and hands it to WriteInfoPresenter, either to register a
 * new account (with password) or to complete an existing profile, depending on the "isRegister"
 * intent extra. Birth, region and the email and push team choices come from dialog fragments,
 * which report back through EventBus events that this activity receives on the main thread and
 * stores in its fields. Tapping complete runs every presenter check, shows a tip per field, and
 * only submits when all pass. Presenter callbacks then show toasts, progress, the agreement and
 * policy links, or finish the screen on success.
 */
package com.cymevio.pl.module_user.login;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.cymevio.pl.R;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.base.Response;
import com.cymevio.pl.lib_core.entity.PlTeam;
import com.cymevio.pl.lib_core.eventbus.SetPasswordSuccessEvent;
import com.cymevio.pl.lib_core.eventbus.WriteBirthEvent;
import com.cymevio.pl.lib_core.eventbus.WriteEmailEvent;
import com.cymevio.pl.lib_core.eventbus.WriteLocationEvent;
import com.cymevio.pl.lib_core.eventbus.WritePushEvent;
import com.cymevio.pl.lib_core.utils.PrefUtils;
import com.cymevio.pl.lib_core.utils.Tools;
import com.cymevio.pl.module_user.model.WheelModel;
import com.cymevio.pl.module_user.user.modify.ChooseBirthFragment;
import com.cymevio.pl.module_user.user.modify.ChooseRegionDialogFragment;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reached by ARouter through this path; callers pass "isRegister", "phoneNumber" and "vCode" as
 * intent extras.
 */
@Route(path = "/user/info")
public class WriteInfoActivity extends BaseActivity implements WriteInfoView {
    @BindView(R.id.ql)
    RelativeLayout rlHead;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.rl_password)
    RelativeLayout rlPassword;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.rl_password_repeat)
    RelativeLayout rlPasswordRepeat;
    @BindView(R.id.et_password_repeat)
    EditText etPasswordRepeat;
    @BindView(R.id.tv_tip_password)
    TextView tvTipPassword;
    @BindView(R.id.iv_tip_password)
    ImageView ivTipPassword;
    @BindView(R.id.tv_tip_password_repeat)
    TextView tvTipPasswordRepeat;
    @BindView(R.id.iv_tip_password_repeat)
    ImageView ivTipPasswordRepeat;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rb_male)
    RadioButton rbMale;
    @BindView(R.id.rb_female)
    RadioButton rbFemale;
    @BindView(R.id.rb_unknown)
    RadioButton rbUnknown;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_is_email)
    TextView tvIsEmail;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.tv_is_push)
    TextView tvIsPush;
    @BindView(R.id.tv_tip_team)
    TextView tvTipTeam;
    @BindView(R.id.et_wechat)
    EditText etWeChat;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.tv_policy)
    TextView tvPolicy;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.iv_tip_name)
    ImageView ivTipName;
    @BindView(R.id.tv_tip_birth)
    TextView tvTipBirth;
    @BindView(R.id.iv_tip_birth)
    ImageView ivTipBirth;
    @BindView(R.id.tv_tip_location)
    TextView tvTipLocation;
    @BindView(R.id.iv_tip_location)
    ImageView ivTipLocation;
    @BindView(R.id.tv_tip_email)
    TextView tvTipEmail;
    @BindView(R.id.iv_tip_email)
    ImageView ivTipEmail;
    @BindView(R.id.tv_tip_push)
    TextView tvTipPush;
    @BindView(R.id.tv_tip_wechat)
    TextView tvTipWeChat;
    @BindView(R.id.iv_tip_wechat)
    ImageView ivTipWeChat;
    @BindView(R.id.tv_tip_agreement)
    TextView tvTipAgreement;
    @BindView(R.id.tv_tip_name)
    TextView tvTipName;

    /**
     * Created in onCreate and destroyed in onDestroy; every validation and network request goes
     * through it.
     */
    WriteInfoPresenter presenter;
    /**
     * Chooses between the registration flow (password rows shown, registerInfo) and the completion
     * flow (password rows hidden, completeInfo).
     */
    boolean isRegister;
    String phone;
    String checkCode;
    /**
     * Last location chosen in the region dialog, passed whole to the presenter on submit; stays
     * null if the user never picks a region.
     */
    WriteLocationEvent event;
    boolean isHasClickEmail = false;
    boolean isHasClickPush = false;
    /**
     * Replaced, not merged, by each WriteEmailEvent; empty until the email dialog reports a
     * selection.
     */
    List<PlTeam> emailTeams = new ArrayList<>();
    List<PlTeam> pushTeams = new ArrayList<>();

    public List<PlTeam> getEmailTeams() {
        return emailTeams;
    }

    public List<PlTeam> getPushTeams() {
        return pushTeams;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the dialogs can be opened so their result events are not missed;
        // paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        setTranslucentStatus();
        enableTranslucentStatusBar(rlHead);
        presenter = new WriteInfoPresenter(this);
        // Both URLs arrive asynchronously through onGetRegisterAgreement and onGetPolicy, which
        // attach the click listeners to the link texts.
        presenter.getRegisterAgreement();
        presenter.getPolicy();
        // Extras are read before initUI because the title and the password rows depend on
        // isRegister.
        isRegister = getIntent().getBooleanExtra("isRegister", false);
        phone = getIntent().getStringExtra("phoneNumber");
        checkCode = getIntent().getStringExtra("vCode");
        initUI();
    }

    private void initUI() {
        PrefUtils.getSupportTeam(this);
        if (isRegister) {
            tvTitle.setText("填写信息");
            rlPassword.setVisibility(View.VISIBLE);
            rlPasswordRepeat.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText("完善资料");
            rlPassword.setVisibility(View.GONE);
            rlPasswordRepeat.setVisibility(View.GONE);
        }
        // Each click stream keeps only the first tap in any 500 ms window, so a quick double tap
        // opens one dialog, not two.
        RxView.clicks(tvBirth)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    ChooseBirthFragment.newInstance(false)
                            .show(getSupportFragmentManager(), "birth");
                });
        RxView.clicks(tvLocation)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    ChooseRegionDialogFragment.newInstance(false)
                            .show(getSupportFragmentManager(), "location");
                });
        RxView.clicks(tvIsEmail)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // Argument 0 opens the chooser for email teams and 1 for push teams; the
                    // chosen teams come back as WriteEmailEvent or WritePushEvent.
                    ChooseFragment.newInstance(0).show(getSupportFragmentManager(), "email");
                    isHasClickEmail = true;
                });
        RxView.clicks(tvIsPush)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    ChooseFragment.newInstance(1).show(getSupportFragmentManager(), "email");
                    isHasClickPush = true;
                });
        RxView.clicks(tvComplete)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // Submission is routed by mode, so both check methods share the same throttled
                    // button.
                    if (isRegister)
                        checkRegister();
                    else
                        checkCompleteInfo();
                });

    }

    /**
     * 校验信息
     */
    private void checkCompleteInfo() {
        // Icons are made visible first so that checkInfo can then switch each one to the right or
        // error image, or hide it again.
        ivTipName.setVisibility(View.VISIBLE);
        ivTipBirth.setVisibility(View.VISIBLE);
        ivTipLocation.setVisibility(View.VISIBLE);
        ivTipEmail.setVisibility(View.VISIBLE);
        ivTipWeChat.setVisibility(View.VISIBLE);
        // Gender is sent as a code: "0" unknown, "1" male, "2" female; "0" also stands when no
        // button is checked.
        String gender = "0";
        if (rbUnknown.isChecked()) {
            gender = "0";
        } else if (rbMale.isChecked()) {
            gender = "1";
        } else if (rbFemale.isChecked()) {
            gender = "2";
        }
        // Non-short-circuit & runs every check even after one fails, so all invalid fields show
        // their tips at once; with && a bad name would leave the later tips unchanged.
        boolean isOk = checkInfo(presenter.checkName(etName.getText().toString()), ivTipName, tvTipName)
                & checkInfo(presenter.checkBirth(tvBirth.getText().toString()), ivTipBirth, tvTipBirth)
                & checkInfo(presenter.checkLocation(tvLocation.getText().toString()), ivTipLocation, tvTipLocation)
                & checkInfo(presenter.checkEmail(etEmail.getText().toString()), ivTipEmail, tvTipEmail)
                & checkInfo(presenter.checkWeChat(etWeChat.getText().toString()), ivTipWeChat, tvTipWeChat)
                & checkInfo(presenter.checkAgreement(cbAgreement.isChecked()), null, tvTipAgreement);
        if (isOk) {
            presenter.completeInfo(etName.getText().toString(),
                    tvBirth.getText().toString(),
                    gender, event,
                    etEmail.getText().toString(),
                    etWeChat.getText().toString(),
                    emailTeams, pushTeams,
                    cbAgreement.isChecked());
        }
    }

    /**
     * Applies one presenter Response to a field's tip views and returns its success flag. On
     * success an errCode of 1 shows the right icon, any other code hides it with INVISIBLE so the
     * row keeps its size, and the message text is removed. On failure the error icon and the
     * response message are shown. A null icon, as for the agreement, updates only the text.
     */
    private boolean checkInfo(Response response, ImageView ivTip, TextView textView) {
        if (response.success) {
            if (ivTip != null) {
                if (response.errCode == 1) {
                    ivTip.setVisibility(View.VISIBLE);
                    ivTip.setImageResource(com.cymevio.pl.module_user.R.drawable.icon_tip_right);
                } else {
                    ivTip.setVisibility(View.INVISIBLE);
                }
            }
            textView.setVisibility(View.GONE);
        } else {
            if (ivTip != null) {
                ivTip.setVisibility(View.VISIBLE);
                ivTip.setImageResource(com.cymevio.pl.module_user.R.drawable.icon_tip_error);
            }
            textView.setVisibility(View.VISIBLE);
            textView.setText(response.message);
        }
        return response.success;
    }

    /**
     * 校验注册
     */
    private void checkRegister() {
        // Asks again for the agreement URL, which re-attaches the agreement link listener when the
        // presenter answers.
        presenter.getRegisterAgreement();
        ivTipPassword.setVisibility(View.VISIBLE);
        ivTipPasswordRepeat.setVisibility(View.VISIBLE);
        ivTipName.setVisibility(View.VISIBLE);
        ivTipBirth.setVisibility(View.VISIBLE);
        ivTipLocation.setVisibility(View.VISIBLE);
        ivTipEmail.setVisibility(View.VISIBLE);
        ivTipWeChat.setVisibility(View.VISIBLE);
        String gender = "0";
        if (rbUnknown.isChecked()) {
            gender = "0";
        } else if (rbMale.isChecked()) {
            gender = "1";
        } else if (rbFemale.isChecked()) {
            gender = "2";
        }
        // The password is checked twice: first alone, then against the repeat field, each result
        // driving its own tip row.
        boolean isOk = checkInfo(presenter.checkPassword(etPassword.getText().toString()), ivTipPassword, tvTipPassword)
                & checkInfo(presenter.checkPassword(etPassword.getText().toString(), etPasswordRepeat.getText().toString()), ivTipPasswordRepeat, tvTipPasswordRepeat)
                & checkInfo(presenter.checkName(etName.getText().toString()), ivTipName, tvTipName)
                & checkInfo(presenter.checkBirth(tvBirth.getText().toString()), ivTipBirth, tvTipBirth)
                & checkInfo(presenter.checkLocation(tvLocation.getText().toString()), ivTipLocation, tvTipLocation)
                & checkInfo(presenter.checkEmail(etEmail.getText().toString()), ivTipEmail, tvTipEmail)
                & checkInfo(presenter.checkWeChat(etWeChat.getText().toString()), ivTipWeChat, tvTipWeChat)
                & checkInfo(presenter.checkAgreement(cbAgreement.isChecked()), null, tvTipAgreement);
        if (isOk) {
            // The phone number and code from the intent extras go with the form so the presenter
            // can register the account; they are null if the caller omitted them.
            presenter.registerInfo(phone,
                    checkCode,
                    etPassword.getText().toString(),
                    etName.getText().toString(),
                    tvBirth.getText().toString(),
                    gender, event,
                    etEmail.getText().toString(),
                    etWeChat.getText().toString(),
                    emailTeams, pushTeams,
                    cbAgreement.isChecked());
        }
    }

    @Override
    protected int setLayoutResId() {
        return com.cymevio.pl.module_user.R.layout.activity_write_info;
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }

    @Override
    public void showInfo(String tip) {
        // Empty or null tips are ignored, so the presenter can call this without showing a blank
        // toast.
        if (!TextUtils.isEmpty(tip)) {
            toast(tip, com.cymevio.pl.module_user.R.layout.toast);
        }
    }

    @Override
    public void onLoginSuccess() {
        // The event is posted before finish so listeners learn of the success while this screen
        // closes.
        EventBus.getDefault().post(new SetPasswordSuccessEvent());
        finish();
    }

    @Override
    public void onGetRegisterAgreement(String url) {
        // Until this callback runs, the agreement text has no click listener set here; the URL is
        // captured in the lambda.
        tvAgreement.setOnClickListener(v -> {
            // With no connection the tap does nothing, so the detail page is not opened without a
            // network.
            if (Tools.noInternet(this))
                return;
            ARouter.getInstance()
                    .build("/news/detail")
                    .withString("title", "注册协议")
                    .withString("url", url)
                    .withBoolean("transform", false)
                    .withBoolean("show", false)
                    .withBoolean("logo", false)
                    .greenChannel()
                    .navigation();
        });
    }

    @Override
    public void onGetPolicy(String url) {
        // Same pattern as the agreement link, with the policy title and URL.
        tvPolicy.setOnClickListener(v -> {
            if (Tools.noInternet(this))
                return;
            ARouter.getInstance()
                    .build("/news/detail")
                    .withString("title", "隐私政策")
                    .withString("url", url)
                    .withBoolean("transform", false)
                    .withBoolean("show", false)
                    .withBoolean("logo", false)
                    .greenChannel()
                    .navigation();
        });
    }

    @Override
    public void toastInfo(String toast) {
        toast(toast, com.cymevio.pl.module_user.R.layout.toast);
    }

    @Override
    public void onLoadError() {
        toast(getResources().getString(com.cymevio.pl.module_user.R.string.error_message_network),
                com.cymevio.pl.module_user.R.layout.toast);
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
        // Unregistering first stops dialog events from reaching a view that is being torn down.
        EventBus.getDefault().unregister(this);
        presenter.destroy();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WriteBirthEvent writeBirthEvent) {
        tvBirth.setText(writeBirthEvent.getBirth());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WriteLocationEvent writeLocationEvent) {
        // The raw event is kept for submission, while only the readable name derived from its
        // codes is shown.
        event = writeLocationEvent;
        tvLocation.setText(parseRegionCode(writeLocationEvent.getProvince(), writeLocationEvent.getCity(),
                writeLocationEvent.getDistrict()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WriteEmailEvent writeEmailEvent) {
        // The list object from the event is used directly and passed to the presenter on submit.
        emailTeams = writeEmailEvent.getTeams();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WritePushEvent writePushEvent) {
        pushTeams = writePushEvent.getTeams();
    }

    /**
     * Turns region codes into a display name like "Province-City-District" by loading
     * region_data.json from assets on every call and parsing it with Gson into WheelModel.
     * Province matches prcode, city matches ctcode, district matches zipcode. Example: a known
     * province and city with district "0" gives "P-C", because "0" or empty skips that level.
     * Returns null when the file cannot be read or has no provinces, and "" when the province code
     * is empty or unmatched.
     */
    private String parseRegionCode(String province, String city, String district) {
        AssetManager assetManager = getAssets();
        List<WheelModel.Province> provinceList = null;
        try (InputStream is = assetManager.open("region_data.json")) {
            Gson gson = new Gson();
            InputStreamReader reader = new InputStreamReader(is, "UTF-8");
            WheelModel wheelModel = gson.fromJson(reader, WheelModel.class);
            provinceList = wheelModel.root.province;
        } catch (IOException e) {
        }
        if (provinceList == null || provinceList.size() == 0) {
            return null;
        }
        WheelModel.Province mProvince = null;
        for (WheelModel.Province p : provinceList) {
            // An empty province code ends the search at once, leaving mProvince null; every later
            // level then depends on it and the result is "".
            if (!TextUtils.isEmpty(province)) {
                if (TextUtils.equals(province, p.prcode)) {
                    mProvince = p;
                    break;
                }
            } else {
                break;
            }
        }
        List<WheelModel.City> cityList = null;
        WheelModel.City mCity = null;
        if (mProvince != null && mProvince.city != null && mProvince.city.size() != 0 && !TextUtils.isEmpty(city) && !TextUtils.equals("0", city)) {
            cityList = mProvince.city;
            for (WheelModel.City ct : cityList) {
                if (TextUtils.equals(city, ct.ctcode)) {
                    mCity = ct;
                    break;
                }
            }
        }
        List<WheelModel.District> districtList = null;
        WheelModel.District mDistrict = null;
        // A district is only looked up inside the matched city, so an unmatched city leaves the
        // district unmatched too.
        if (mProvince != null && mCity != null && mCity.district != null && mCity.district.size() != 0 && !TextUtils.isEmpty(district) && !TextUtils.equals("0", district)) {
            districtList = mCity.district;
            for (WheelModel.District d : districtList) {
                if (TextUtils.equals(district, d.zipcode)) {
                    mDistrict = d;
                    break;
                }
            }
        }
        // Separators are added only in front of found levels, so missing levels leave no dangling
        // "-".
        return (mProvince == null ? "" : mProvince.toString()) + (mCity == null ? "" : "-" + mCity.toString()) +
                (mDistrict == null ? "" : "-" + mDistrict.toString());
    }

    @OnClick(R.id.iv_back)
    void goBack() {
        finish();
    }

    /**
     * Tapping the background hides the soft keyboard using the tapped view's window token.
     */
    @OnClick(R.id.rl_main)
    void hideKey(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}

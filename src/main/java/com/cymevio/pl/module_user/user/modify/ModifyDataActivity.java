/*
 * Shows the user's profile, opens an editor for each field, and replaces the avatar. onCreate
 * takes the User from the "user" intent extra, fills the views through initUI and attaches
 * throttled click handlers. Each ModifySuccessEvent triggers a server reload that runs initUI
 * again. Avatar replacement is a chain of activity results: onPortraitSelected starts the gallery
 * or the permission-gated camera, onActivityResult passes the image to the system crop screen, and
 * the cropped file goes to the presenter for upload. photoUri and cropUri carry the file locations
 * between these asynchronous steps.
 */
package com.cymevio.pl.module_user.user.modify;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.ResponseTag;
import com.cymevio.pl.lib_core.entity.user.User;
import com.cymevio.pl.lib_core.eventbus.ModifySuccessEvent;
import com.cymevio.pl.lib_core.imageloader.CircleTransformation;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.net.CoreService;
import com.cymevio.pl.lib_core.utils.Tools;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.R2;
import com.cymevio.pl.module_user.model.WheelModel;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 个人资料页面修改
 */
@Route(path = "/user/modify")
@RuntimePermissions
public class ModifyDataActivity extends BaseActivity implements
        ModifyDataView,
        ChooseAvatarFragment.PortraitSelectListener {
    private static final int REQUEST_IMG_CODE = 0x11;

    /**
     * Created in getData and released in onDestroy; used only for the avatar upload.
     */
    ModifyDataPresenter presenter;
    @BindView(R2.id.iv_back)
    ImageView back;
    @BindView(R2.id.tool)
    RelativeLayout tool;
    @BindView(R2.id.rl_avatar)
    RelativeLayout rlAvatar;
    @BindView(R2.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R2.id.rl_user_real_name)
    RelativeLayout rlUserRealName;
    @BindView(R2.id.rl_user_name)
    RelativeLayout rlUserName;
    @BindView(R2.id.tv_user_name)
    TextView tvUserName;
    @BindView(R2.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R2.id.tv_phone)
    TextView tvPhone;
    @BindView(R2.id.tv_user_real_name)
    TextView tvUserRealName;
    @BindView(R2.id.rl_email)
    RelativeLayout rlEmail;
    @BindView(R2.id.tv_email)
    TextView tvEmail;
    @BindView(R2.id.rl_wx)
    RelativeLayout rlWx;
    @BindView(R2.id.tv_wx)
    TextView tvWx;
    @BindView(R2.id.rl_gender)
    RelativeLayout rlGender;
    @BindView(R2.id.tv_gender)
    TextView tvGender;
    @BindView(R2.id.rl_birth)
    RelativeLayout rlBirth;
    @BindView(R2.id.tv_birth)
    TextView tvBirth;
    @BindView(R2.id.rl_city)
    RelativeLayout rlCity;
    @BindView(R2.id.tv_city)
    TextView tvCity;
    @BindView(R2.id.iv_user_name_arrow)
    ImageView ivUserNameArrow;
    @BindView(R2.id.iv_user_real_name_arrow)
    ImageView ivUserRealNameArrow;

    /**
     * The profile currently on screen. It starts as the intent extra and is replaced by every
     * refresh, so the click handlers always check the latest change counters.
     */
    User user;

    @OnClick(R2.id.iv_back)
    void goBack() {
        finish();
    }

    /**
     * Unlike the other rows, this route is built without greenChannel, so it still passes through
     * any ARouter interceptors.
     */
    @OnClick(R2.id.rl_phone)
    void gotoModifyBind() {
        ARouter.getInstance().build("/user/modify/bind").navigation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any refresh can be triggered and unregistered in onDestroy, which also
        // runs when initUI finishes early for a missing user.
        EventBus.getDefault().register(this);
        setTranslucentStatus();
        enableTranslucentStatusBar(tool);
        // getData must run before initUI because initUI reads the user that getData loads;
        // listeners are attached last, once the views hold data.
        getData();
        initUI(user);
        initListener();
    }

    /**
     * Every row uses throttleFirst(500 ms): only the first tap in each half-second window is
     * handled, so a double tap opens one screen or dialog.
     */
    private void initListener() {
        // 昵称
        RxView.clicks(rlUserName)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // The nickname is editable only when changeNickNameTimes is exactly "0". Null,
                    // empty or any other count shows the "already modified" toast instead. initUI
                    // uses the same rule for the arrow icon.
                    if (!TextUtils.isEmpty(user.changeNickNameTimes) && user.changeNickNameTimes.equals("0")) {
                        ARouter.getInstance().build("/user/modify/name").greenChannel().navigation();
                    } else {
                        toast(getString(R.string.user_nickname_modified), R.layout.toast);
                    }
                });
        // 真实姓名
        RxView.clicks(rlUserRealName)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // Same rule as the nickname, using changeNameTimes: only "0" allows editing
                    // the real name.
                    if (!TextUtils.isEmpty(user.changeNameTimes) && user.changeNameTimes.equals("0")) {
                        ARouter.getInstance().build("/user/modify/real_name").greenChannel().navigation();
                    } else {
                        toast(getString(R.string.user_real_name_modified), R.layout.toast);
                    }
                });
        // Email
        RxView.clicks(rlEmail)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> ARouter.getInstance().build("/user/modify/email").greenChannel().navigation());
        // WX
        RxView.clicks(rlWx)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> ARouter.getInstance().build("/user/modify/wx").greenChannel().navigation());

        // GENDER
        RxView.clicks(rlGender)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> ChooseGenderFragment.newInstance().show(getSupportFragmentManager(), "gender"));
        // BIRTH
        RxView.clicks(rlBirth)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> ChooseBirthFragment.newInstance(true).show(getSupportFragmentManager(), "birth"));
        // CITY
        RxView.clicks(rlCity)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    ChooseRegionDialogFragment.newInstance(true).show(getSupportFragmentManager(), "birth");
                });
        // AVATAR
        RxView.clicks(ivAvatar)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> ChooseAvatarFragment.newInstance().show(getSupportFragmentManager(), "avatar"));
    }

    /**
     * Rationale dialog for the storage permission: Allow lets the pending request continue to the
     * system prompt, and Deny cancels it.
     */
    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showRationaleForStorage(PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.user_storage_permission_deny)
                .setPositiveButton(R.string.user_allow, (dialog, button) -> request.proceed())
                .setNegativeButton(R.string.user_deny, (dialog, button) -> request.cancel())
                .show();
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showDeniedForStorage() {
        Toast.makeText(this, R.string.user_storage_permission, Toast.LENGTH_SHORT).show();
    }

    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showNeverAskForStorage() {
        Toast.makeText(this, R.string.user_storage_permission, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result to the generated dispatcher, which then calls goCamera or the
        // denial handlers. Without this forwarding, nothing runs after the permission prompt
        // closes.
        ModifyDataActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void getData() {
        // This is null when the extra is absent; initUI handles that case by closing the screen.
        user = getIntent().getParcelableExtra("user");
        presenter = new ModifyDataPresenter(this);
    }

    /**
     * Also called with server data from refreshUserInfo, so a null response body closes the
     * activity just as a missing extra does. It stores the user so the click handlers see the new
     * values.
     */
    private void initUI(User user) {
        this.user = user;
        if (user == null) {
            toast(getString(R.string.user_user_null));
            finish();
            return;
        }
        if (!TextUtils.isEmpty(user.changeNickNameTimes) && user.changeNickNameTimes.equals("0")) {
            ivUserNameArrow.setVisibility(View.VISIBLE);
        } else {
            ivUserNameArrow.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(user.changeNameTimes) && user.changeNameTimes.equals("0")) {
            ivUserRealNameArrow.setVisibility(View.VISIBLE);
        } else {
            ivUserRealNameArrow.setVisibility(View.GONE);
        }

        // Publishes the displayed user to UserManager so the shared copy matches what this screen
        // shows.
        UserManager.getInstance().updateUser(user);
        if (!TextUtils.isEmpty(user.portrait)) {
            ImageLoader.getInstance().load(user.portrait)
                    .placeHolder(R.drawable.holder_user_stroke)
                    .transform(new CircleTransformation())
                    .into(ivAvatar);
        } else {
            // With no portrait, the loader still runs on an empty path so the circular placeholder
            // replaces any previously shown avatar.
            ImageLoader.getInstance().load("")
                    .placeHolder(R.drawable.holder_user_stroke)
                    .transform(new CircleTransformation())
                    .into(ivAvatar);
        }

        tvUserName.setText(!TextUtils.isEmpty(user.nickName) ? user.nickName : "");
        if (!TextUtils.isEmpty(user.phoneNumber)) {
            tvPhone.setText(user.phoneNumber);
        } else {
            tvPhone.setText("");
        }
        if (!TextUtils.isEmpty(user.name)) {
            tvUserRealName.setText(user.name);
        } else {
            tvUserRealName.setText("");
        }

        if (!TextUtils.isEmpty(user.email)) {
            tvEmail.setText(user.email);
        } else {
            tvEmail.setText("");
        }

        if (!TextUtils.isEmpty(user.weChatId)) {
            tvWx.setText(user.weChatId);
        } else {
            tvWx.setText("");
        }
        String birthStr = null;
        if (!TextUtils.isEmpty(user.birthday)) {
            // birthday holds epoch milliseconds as a string. It is formatted in Asia/Shanghai time
            // whatever the device zone: "0" becomes 1970-01-01, because 0 ms is 08:00 that day in
            // UTC+8. A non-numeric value throws NumberFormatException.
            long birthTime = Long.parseLong(user.birthday);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
            birthStr = sdf.format(new Date(birthTime));
        }
        tvBirth.setText(TextUtils.isEmpty(birthStr) ? "" : birthStr);
        // parseRegionCode can return null or ""; both leave the city text empty.
        tvCity.setText(parseRegionCode(user));
        // 性别
        if (!TextUtils.isEmpty(this.user.sex) && user.sex.equals("1")) {
            tvGender.setText("男");
        } else if (!TextUtils.isEmpty(user.sex) && user.sex.equals("2")) {
            tvGender.setText("女");
        } else {
            tvGender.setText("保密");
        }
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_modify;
    }

    /**
     * Fetches the current user with the stored token on an io thread and delivers the result on
     * the main thread. bindUntilEvent(DESTROY) disposes the call if the activity is destroyed
     * first. Both branches hide the progress bar; on error the previous data stays on screen.
     */
    private void refreshUserInfo() {
        showProgressBar("请稍后", false);
        BaseRestClient.getInstance().getCommonRetrofit()
                .create(CoreService.class)
                .getUserInfoByToken(UserManager.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ResponseTag<User>>() {
                    @Override
                    public void accept(ResponseTag<User> userResponseTag) throws Exception {
                        dismissProgressBar();
                        initUI(userResponseTag.data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissProgressBar();
                        toast(getBaseContext().getResources().getString(R.string.user_error_user), R.layout.toast);
                    }
                });
    }

    /**
     * 数据存储为json
     *
     * @return "省-市-区"   没有为null
     */
    private String parseRegionCode(User user) {
        // Reads and parses the whole region_data.json asset on every call. An IOException is
        // swallowed and leaves provinces null, so the method returns null.
        if (user == null) {return null;}

        WheelModel regionData = null;
        List<WheelModel.Province> provinces = null;
        try (InputStream is = getAssets().open("region_data.json")) {
            InputStreamReader reader = new InputStreamReader(is, "UTF-8");
            regionData = new Gson().fromJson(reader, WheelModel.class);
            provinces = regionData.root.province;
        } catch (IOException e) {

        }

        if (provinces == null || provinces.size() == 0) {return null;}

        WheelModel.Province province = null;
        WheelModel.City city = null;
        WheelModel.District distrct = null;
//        查找省
        if (!TextUtils.isEmpty(user.provinceid)) {
            for (WheelModel.Province item : provinces) {
                if (TextUtils.equals(user.provinceid, item.prcode)) {
                    province = item;
                    break;
                }
            }
        }
//        查找市
        if (province != null && province.city != null
                && province.city.size() != 0
                && !TextUtils.isEmpty(user.cityid) && !TextUtils.equals("0", user.cityid)) {
            for (WheelModel.City item : province.city) {
                if (TextUtils.equals(user.cityid, item.ctcode)) {
                    city = item;
                    break;
                }
            }
        }
        //        查找区
        if (province != null && city != null && city.district != null
                && city.district.size() != 0
                && !TextUtils.isEmpty(user.districtid) && !TextUtils.equals("0", user.districtid)) {
            for (WheelModel.District item : city.district) {
                if (TextUtils.equals(user.districtid, item.zipcode)) {
                    distrct = item;
                    break;
                }
            }
        }
        // Joins the found levels with "-" using each item's toString. If only the province
        // matches, only its text is returned. If the province does not match, the result is ""
        // rather than null.
        return (province == null ? "" : province.toString())
                + (city == null ? "" : "-" + city.toString())
                + (distrct == null ? "" : "-" + distrct.toString());
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }

    @Override
    public void toastInfo(String info) {
        toast(info, R.layout.toast);
    }

    @Override
    public void showProgressbar(String info) {
        showProgressBar(info, false);
    }

    @Override
    public void dismissProgressbar() {
        dismissProgressBar();
    }

    @Override
    public void onLoadError() {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Unregisters first so no event arrives while the presenter is being released.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        presenter.destroy();
        super.onDestroy();
    }


    /**
     * Runs on the main thread: shows the event's tip, then reloads the profile from the server so
     * the screen reflects the edit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyDataEvent(ModifySuccessEvent event) {
        toast(event.getTip(), R.layout.toast);
        refreshUserInfo();
    }

    /**
     * Request codes for the three startActivityForResult steps, told apart in onActivityResult.
     */
    public static final int REQ_CROP = 0;
    public static final int REQ_CAMERA = 1;
    public static final int REQ_GALLERY = 2;

    /**
     * photoUri is set in goCamera just before the camera launches and read when the camera
     * returns. cropUri is set in toCrop and read after cropping. The null checks in
     * onActivityResult drop a result when the matching step never set its URI.
     */
    private Uri photoUri;
    private Uri cropUri;


    @Override
    public void onPortraitSelected(int operate) {
        // Both paths need mounted external storage, because the captured and cropped files are
        // written to the app's external directories.
        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            toast("无外部存储，无法存储图片", R.layout.toast);
            return;
        }
        //gallery
        if (operate == 1) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            if (intent.resolveActivity(getPackageManager()) == null) {
                toast("无可用设备", R.layout.toast);
                return;
            }
            startActivityForResult(intent, REQ_GALLERY);
        }
        //camera
        if (operate == 0) {
            // The generated dispatcher calls goCamera only once CAMERA is granted; otherwise it
            // goes through the rationale or denial flow.
            ModifyDataActivityPermissionsDispatcher.goCameraWithCheck(this);
        }
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    public void goCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) == null) {
            toast("无可用设备", R.layout.toast);
            return;
        }
        // The name follows IMG_yyyyMMdd_HHmmss.jpg, so two captures within the same second reuse
        // one file name.
        String photoName = String.format("IMG_%s.jpg", timestamp());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            photoUri = Uri.fromFile(new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), photoName));
        } else {
            photoUri = FileProvider.getUriForFile(this, "com.cymevio.pl.fileprovider",
                    new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), photoName));
        }
        // The camera writes the full image to photoUri instead of returning it in the result
        // intent, which is why the REQ_CAMERA branch ignores data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, REQ_CAMERA);
    }

    private String timestamp() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The network check comes before the result code, so any returning step is dropped with a
        // toast while offline, including a finished crop.
        if (Tools.noInternet(this)) {
            toast(getString(R.string.error_message_network), R.layout.toast);
            return;
        }

        // Cancelled or failed steps end the chain silently.
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQ_CAMERA) {
            if (photoUri != null) {
                toCrop(photoUri);
            }
            return;
        }

        if (requestCode == REQ_GALLERY) {
            if (data != null) {
                // The gallery returns the picked image's URI in the result intent's data.
                toCrop(data.getData());
            }
            return;
        }

        if (requestCode == REQ_CROP) {
            if (cropUri == null) {
                return;
            }
            // The cropped image is taken from cropUri, the output location given to the crop
            // screen, not from the result intent.
            uploadPortrait();
        }
    }

    private void uploadPortrait() {
        if (cropUri == null) return;
        String path = cropUri.getPath();

        presenter.uploadUserAvatar(path);
    }

    /*
     * 调用系统裁剪，裁剪结果写入cropUri
     * */
    private void toCrop(Uri sourceUri) {
        // Uses the system crop action; aspectX and aspectY of 1 ask for a square result. If no app
        // handles the action, a toast is shown and the chain stops.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(sourceUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        if (intent.resolveActivity(getPackageManager()) == null) {
            toast("无可用设备");
            return;
        }
        // cropUri is assigned only after a crop handler is found, just before launch, so the
        // REQ_CROP result reads the file this launch writes.
        cropUri = getCropUri();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        // Lets the crop app read the source, which may be a FileProvider or gallery content URI it
        // has no access to otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQ_CROP);
    }

    private Uri getCropUri() {
        String cropName = String.format("CROP_%s.jpg", timestamp());
        return Uri.fromFile(new File(getExternalCacheDir(), cropName));
    }
}

/*
 * Sends profile edits and avatar uploads for the logged-in user, each with the session token from
 * UserManager. Both go through save, which shows a progress dialog, runs the call on the io
 * scheduler, handles the reply on the main thread and registers the subscription with
 * BasePresenter. A success is announced by posting ModifySuccessEvent with its tip text rather
 * than by calling the view. A reply that is not a success shows the server message, and a
 * transport error calls onLoadError.
 */
package com.cymevio.pl.module_user.user.modify;

import com.cymevio.pl.lib_core.base.BasePresenter;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.Response;
import com.cymevio.pl.lib_core.eventbus.ModifySuccessEvent;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.module_user.net.LoginUserService;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Saves profile changes on the account; each success posts ModifySuccessEvent, after which the
 * screen reloads the user.
 */
public class ModifyDataPresenter extends BasePresenter {
    private final ModifyDataView view;
    private final LoginUserService service = BaseRestClient.getInstance().getCommonRetrofit().create(LoginUserService.class);

    public ModifyDataPresenter(ModifyDataView view) {
        this.view = view;
    }

    /**
     * Saves the given fields of the user (sex, birthday, provinceid/cityid/districtid ...).
     */
    public void modifyUserInfo(Map<String, String> info) {
        save(service.modifyUserInfo(UserManager.getInstance().getToken(), info), "修改成功");
    }

    /**
     * Uploads the cropped image file as the new avatar.
     */
    public void uploadUserAvatar(String filePath) {
        // The file is sent as the raw body marked image/jpeg whatever its real format; OkHttp
        // reads it when the request is written, not here.
        RequestBody image = RequestBody.create(MediaType.parse("image/jpeg"), new File(filePath));
        save(service.uploadUserAvatar(UserManager.getInstance().getToken(), image), "头像修改成功");
    }

    private void save(Observable<? extends Response> call, String tip) {
        view.showProgressbar("请稍后");
        addDisposable(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    view.dismissProgressbar();
                    if (r.success) {
                        EventBus.getDefault().post(new ModifySuccessEvent(tip));
                    } else {
                        view.toastInfo(r.message);
                    }
                }, e -> {
                    view.dismissProgressbar();
                    view.onLoadError();
                }));
    }
}

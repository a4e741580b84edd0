/*
 * Form checks return a Response so the activity can show each entry's message. Registration and
 * completion both build one field map through info() and send it through save(), which shows
 * progress, reports success through onLoginSuccess and failures through showInfo or onLoadError.
 * Registration chains a user fetch on the returned token and stores the user in UserManager before
 * success is reported. The link methods fetch page addresses for the agreement and policy.
 */
package com.cymevio.pl.module_user.login;

import android.text.TextUtils;
import android.util.Patterns;

import com.cymevio.pl.lib_core.base.BasePresenter;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.Response;
import com.cymevio.pl.lib_core.entity.PlTeam;
import com.cymevio.pl.lib_core.eventbus.GetUserDataSuccessEvent;
import com.cymevio.pl.lib_core.eventbus.WriteLocationEvent;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.net.CoreService;
import com.cymevio.pl.lib_core.utils.MD5Util;
import com.cymevio.pl.module_user.net.LoginUserService;
import com.cymevio.pl.module_user.net.UserService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;

/**
 * Checks the info form and registers a new account or completes the logged-in one.
 * A check answers success with errCode 1 for a good entry, success with errCode 0 for an optional
 * entry left empty, and failure with the message to show.
 */
public class WriteInfoPresenter extends BasePresenter {
    private final WriteInfoView view;
    /**
     * One Retrofit instance serves both service proxies and the CoreService created during
     * registration.
     */
    private final Retrofit retrofit = BaseRestClient.getInstance().getCommonRetrofit();
    private final LoginUserService service = retrofit.create(LoginUserService.class);
    private final UserService userService = retrofit.create(UserService.class);

    public WriteInfoPresenter(WriteInfoView view) {
        this.view = view;
    }

    public void getRegisterAgreement() {
        link("agreement", view::onGetRegisterAgreement);
    }

    public void getPolicy() {
        link("policy", view::onGetPolicy);
    }

    /**
     * r.data goes to the view without a success check; only a network error ends in onLoadError.
     */
    private void link(String name, Consumer<String> onLink) {
        addDisposable(userService.getLink(name).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> onLink.accept(r.data), e -> view.onLoadError()));
    }

    public Response checkName(String name) {
        // The name is trimmed first, so a name of only spaces counts as empty.
        return TextUtils.isEmpty(name.trim()) ? fail("请输入昵称") : ok();
    }

    public Response checkBirth(String birth) {
        return TextUtils.isEmpty(birth) ? fail("请选择生日") : ok();
    }

    public Response checkLocation(String location) {
        return TextUtils.isEmpty(location) ? fail("请选择所在地") : ok();
    }

    /**
     * An empty email is allowed and gets empty(); a non-empty one must match Android's
     * EMAIL_ADDRESS pattern.
     */
    public Response checkEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return empty();
        }
        return Patterns.EMAIL_ADDRESS.matcher(email).matches() ? ok() : fail("邮箱格式不正确");
    }

    /**
     * A WeChat id: 6 to 20 letters, digits, - or _, starting with a letter.
     */
    public Response checkWeChat(String weChat) {
        if (TextUtils.isEmpty(weChat)) {
            return empty();
        }
        // For example, "a12345" passes with 6 characters, "abcde" is too short, and "1abcdef"
        // fails because it starts with a digit.
        return weChat.matches("[a-zA-Z][-_a-zA-Z0-9]{5,19}") ? ok() : fail("微信号格式不正确");
    }

    public Response checkAgreement(boolean agreed) {
        return agreed ? ok() : fail("请阅读并同意注册协议");
    }

    public Response checkPassword(String password) {
        return TextUtils.isEmpty(password) ? fail("请输入密码") : ok();
    }

    /**
     * Only the repeat is tested for emptiness. With password "" and repeat "x", the result is the
     * mismatch message.
     */
    public Response checkPassword(String password, String passwordRepeat) {
        if (TextUtils.isEmpty(passwordRepeat)) {
            return fail("请再次输入密码");
        }
        return passwordRepeat.equals(password) ? ok() : fail("两次输入的密码不一致");
    }

    /**
     * Creates the account of the checked phone and logs it in.
     */
    public void registerInfo(String phone, String vCode, String password, String name, String birth, String gender,
                             WriteLocationEvent location, String email, String weChat,
                             List<PlTeam> emailTeams, List<PlTeam> pushTeams, boolean agreement) {
        // The entry checks are not run here, and the agreement flag is not sent; the map is built
        // from the values as given.
        Map<String, String> info = info(name, birth, gender, location, email, weChat, emailTeams, pushTeams);
        info.put("phone", phone);
        info.put("vCode", vCode);
        info.put("password", MD5Util.getMD5String(password));
        // On a good registration, r.data is the new token and is used to fetch the user. A failed
        // registration answer is passed through unchanged, so save shows its message.
        save(service.register(info).flatMap(r -> r.success ? retrofit.create(CoreService.class).getUserInfoByToken(r.data)
                .map(u -> {
                    if (u.success) {
                        // The user is stored only if the fetch succeeds. Otherwise save shows the
                        // fetch's message and nothing is stored locally.
                        UserManager.getInstance().login(r.data, u.data);
                    }
                    // The user answer becomes the answer save judges, so success means both calls
                    // succeeded.
                    return (Response) u;
                }) : Observable.<Response>just(r)), r -> EventBus.getDefault().post(new GetUserDataSuccessEvent()));
    }

    /**
     * Saves the info on the logged-in account.
     */
    public void completeInfo(String name, String birth, String gender, WriteLocationEvent location, String email,
                             String weChat, List<PlTeam> emailTeams, List<PlTeam> pushTeams, boolean agreement) {
        // The current token identifies the account, and the answer's data replaces the stored user
        // once save sees success.
        save(service.modifyUserInfo(UserManager.getInstance().getToken(),
                info(name, birth, gender, location, email, weChat, emailTeams, pushTeams)),
                r -> UserManager.getInstance().updateUser(r.data));
    }

    /**
     * The progress indicator is shown before subscribing and dismissed first on every outcome.
     * onSuccess runs before onLoginSuccess, so the stored user is in place when the view reacts.
     */
    private <T extends Response> void save(Observable<T> call, Consumer<T> onSuccess) {
        view.showProgress();
        addDisposable(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    view.dismissProgress();
                    if (r.success) {
                        onSuccess.accept(r);
                        view.onLoginSuccess();
                    } else {
                        view.showInfo(r.message);
                    }
                }, e -> {
                    view.dismissProgress();
                    view.onLoadError();
                }));
    }

    private Map<String, String> info(String name, String birth, String gender, WriteLocationEvent location, String email,
                                     String weChat, List<PlTeam> emailTeams, List<PlTeam> pushTeams) {
        Map<String, String> info = new HashMap<>();
        info.put("nickName", name);
        info.put("birthday", birthday(birth));
        info.put("sex", gender);
        // Without a location the three id keys are left out of the map entirely, not sent empty.
        if (location != null) {
            info.put("provinceid", location.getProvince());
            info.put("cityid", location.getCity());
            info.put("districtid", location.getDistrict());
        }
        // Empty optional entries are put in as given.
        info.put("email", email);
        info.put("weChatId", weChat);
        info.put("emailTeams", teamIds(emailTeams));
        info.put("pushTeams", teamIds(pushTeams));
        return info;
    }

    /**
     * yyyy-MM-dd (Asia/Shanghai) to the epoch milliseconds the account keeps.
     */
    public static String birthday(String birth) {
        // The parser is lenient by default, so "2000-13-01" rolls over to 2001-01-01.
        // parse(String) needs only a leading match, so text after a valid date is ignored.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            // The result is midnight in that zone; "1970-01-01" gives "-28800000", eight hours
            // before the epoch.
            return String.valueOf(format.parse(birth).getTime());
        } catch (ParseException e) {
            // An unparseable date such as "abc" becomes "", which is sent as the birthday.
            return "";
        }
    }

    private static String teamIds(List<PlTeam> teams) {
        StringBuilder ids = new StringBuilder();
        for (PlTeam team : teams) {
            // A comma goes only before the second and later ids: ids 3 and 7 give "3,7", and an
            // empty list gives "".
            ids.append(ids.length() == 0 ? "" : ",").append(team.id);
        }
        return ids.toString();
    }

    private static Response ok() {
        // errCode 1 marks a filled, valid entry.
        return new Response(true, 1, "");
    }

    private static Response empty() {
        // Success with errCode 0 marks an optional entry left empty.
        return new Response(true, 0, "");
    }

    private static Response fail(String message) {
        // A failure carries the message the view shows.
        return new Response(false, 0, message);
    }
}

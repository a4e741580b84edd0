/*
 * Robolectric tests that drive LoginActivity and the screens it opens against a StubServer started
 * afresh before each test. Results are checked through UserManager, the server's store, toasts and
 * the intents recorded as started. open() builds and sets up the activity and keeps its controller
 * in a field, so tearDown can take that same activity through pause, stop and destroy. login()
 * fills both fields, taps login and runs pending main-thread work. Outcomes checked locally are
 * read right after; those the server must answer are awaited.
 */
package com.cymevio.pl.module_user.login;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.cymevio.pl.R;
import com.cymevio.pl.TestSupport;
import com.cymevio.pl.lib_core.entity.PlLeague;
import com.cymevio.pl.lib_core.eventbus.ExitEvent;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.utils.PlCacheManager;
import com.cymevio.pl.lib_core.utils.PrefUtils;
import com.cymevio.pl.lib_core.widget.AppUpdateDialog;
import com.cymevio.pl.module_user.user.SupportSelectActivity;
import com.cymevio.pl.stub.StubServer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.List;

import static com.cymevio.pl.TestSupport.started;
import static com.cymevio.pl.module_user.UserScreens.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Fresh for each test; its store is read to check what the app wrote and, in some tests,
     * changed beforehand to steer what the app is offered.
     */
    private StubServer server;
    private ActivityController<LoginActivity> controller;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // The null check covers a test that failed before open() assigned the controller; pause,
        // stop and destroy run in lifecycle order.
        if (controller != null) controller.pause().stop().destroy();
    }

    private LoginActivity open() {
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        // Returns only once the screen is not finishing, so each test begins from a live login
        // screen.
        TestSupport.await(() -> !activity.isFinishing());
        return activity;
    }

    private void login(LoginActivity activity, String phone, String password) {
        activity.etPhone.setText(phone);
        activity.etPassword.setText(password);
        activity.tvLogin.performClick();
        // Running pending main-thread work here lets checks made without the server, such as the
        // empty-field toasts, be asserted right after the call.
        TestSupport.idle();
    }

    @Test
    public void loginWithPhoneAndPasswordStoresTheUserAndCloses() {
        LoginActivity activity = open();
        // The token is still null after open(), so any token seen later comes from the tapped
        // login.
        assertNull("opening the screen sends no login", UserManager.getInstance().getToken());
        login(activity, "13800000000", "123456");
        // Finishing is the sign the login went through; only then are the stored user and its
        // nickname checked.
        TestSupport.await(activity::isFinishing);
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("红魔小王", UserManager.getInstance().getUser().nickName);
    }

    @Test
    public void aUserWithoutPhoneIsSentToBindOne() {
        LoginActivity activity = open();
        // This account exists on the server without a phone number, so instead of closing, the
        // screen sends the user to LoginVerifyRegisterActivity with the bind title.
        login(activity, "wx_lin", "654321");
        TestSupport.await(() -> UserManager.getInstance().isLogin());
        // The extra idle lets the navigation posted after login run, so nextStarted sees it.
        TestSupport.idle();
        Intent next = TestSupport.nextStarted();
        assertEquals("com.cymevio.pl.module_user.login.LoginVerifyRegisterActivity", next.getComponent().getClassName());
        assertEquals("绑定手机", next.getStringExtra("title"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void registerPicksAClubVerifiesTheNewPhoneAndCreatesTheAccount() {
        // The server's league list is cached before the screen opens, and the same list gives the
        // expected team at the end: the tap at index 2 must save teams.get(2) of the first
        // league's first season.
        List<PlLeague> leagues = new Gson().fromJson(server.store.data("leagues"), new TypeToken<List<PlLeague>>() {
        }.getType());
        PlCacheManager.getInstance().setCachePlLeague(leagues);
        LoginActivity activity = open();
        activity.tvRegister.performClick();
        TestSupport.idle();
        GridLayout clubs = started(SupportSelectActivity.class).get().findViewById(R.id.glSupport);
        // The grid fills asynchronously; waiting for more than two children makes sure index 2
        // exists before it is tapped.
        TestSupport.await(() -> clubs.getChildCount() > 2);
        clubs.getChildAt(2).performClick();

        LoginVerifyRegisterActivity verify = started(LoginVerifyRegisterActivity.class).get();
        assertEquals("注册", verify.tvTitle.getText().toString());
        verify.etPhone.setText("13600000000");
        verify.tvGetCode.performClick();
        // The code is read back from the server's store once the request has reached it, so the
        // test types the real code.
        TestSupport.await(() -> server.store.smsCode("13600000000") != null);
        verify.etCode.setText(server.store.smsCode("13600000000"));
        verify.tvNext.performClick();
        // A newly started activity is the sign the code was accepted and the flow moved on to
        // WriteInfoActivity.
        TestSupport.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        WriteInfoActivity info = started(WriteInfoActivity.class).get();
        info.etName.setText("新球迷");
        info.etPassword.setText("kop1892");
        info.etPasswordRepeat.setText("kop1892");
        // The birth and location choosers are confirmed with their preselected values, with idle
        // after each so the choice reaches the form.
        info.tvBirth.performClick();
        ((DatePickerDialog) dialog(info, "birth")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        info.tvLocation.performClick();
        ((AlertDialog) dialog(info, "location")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        info.cbAgreement.setChecked(true);
        info.tvComplete.performClick();
        // The whole chain ends by finishing the login screen, after which the new account and the
        // saved support team are checked.
        TestSupport.await(activity::isFinishing);
        assertEquals("新球迷", server.store.userByPhone("13600000000").get("nickName").getAsString());
        assertEquals(leagues.get(0).PLSeason.get(0).teams.get(2).id,
                PrefUtils.getSupportTeam(RuntimeEnvironment.getApplication()).id);
    }

    @Test
    public void wrongPasswordUnknownPhoneAndEmptyFieldsGiveTheMessageAndNoLogin() {
        LoginActivity activity = open();
        // Wrong password and unknown phone are answered by the server, so their toasts are
        // awaited; the empty phone and the one-space password are refused locally and their toasts
        // are read at once.
        login(activity, "13800000000", "wrong");
        TestSupport.await(() -> "密码错误".equals(TestSupport.toast()));
        login(activity, "13700000000", "123456");
        TestSupport.await(() -> "该手机号未注册".equals(TestSupport.toast()));
        login(activity, "", "123456");
        assertEquals("请输入手机号", TestSupport.toast());
        // A password made of a single space counts as empty.
        login(activity, "13800000000", " ");
        assertEquals("请输入密码", TestSupport.toast());
        // None of the four attempts logs in or closes the screen.
        assertFalse(UserManager.getInstance().isLogin());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void clearIconsFollowTheFieldsAndClearThem() {
        LoginActivity activity = open();
        // The clear icon shows while the field has text; tapping it empties the field and hides
        // the icon, and the password field follows the same rule.
        activity.etPhone.setText("138");
        assertEquals(View.VISIBLE, activity.ivClearUser.getVisibility());
        activity.ivClearUser.performClick();
        assertEquals("", activity.etPhone.getText().toString());
        assertEquals(View.GONE, activity.ivClearUser.getVisibility());
        activity.etPassword.setText("x");
        activity.ivClearPassword.performClick();
        assertEquals(View.GONE, activity.ivClearPassword.getVisibility());
    }

    @Test
    public void twoBackPressesQuitWithTheStickyExitEvent() {
        LoginActivity activity = open();
        // Sticky events stay in the process-wide default EventBus, so any earlier ExitEvent is
        // removed first; the non-null removal at the end then proves this second press posted one.
        EventBus.getDefault().removeStickyEvent(ExitEvent.class);
        // The first press leaves the screen open; only the second finishes it.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertNotNull(EventBus.getDefault().removeStickyEvent(ExitEvent.class));
    }

    @Test
    public void forgetRoutesAndWeChatShowsTheStandInsAnswer() {
        LoginActivity activity = open();
        activity.tvForget.performClick();
        TestSupport.idle();
        assertEquals("com.cymevio.pl.module_user.login.LoginVerifyForgetActivity", TestSupport.nextStarted().getComponent().getClassName());
        // The ivWeChat tap is checked only by the toast it shows, which reports the client is not
        // installed.
        activity.ivWeChat.performClick();
        assertEquals("未安装微信客户端", TestSupport.toast());
    }

    @Test
    public void noUpdateDialogWhenTheVersionIsCurrent() {
        LoginActivity activity = open();
        // The screen's startup work is given time to settle with the await and idle before
        // checking that no fragment was added under the AppUpdate tag, as the server's
        // latestVersion is left unchanged.
        TestSupport.await(() -> !server.store.list("users").isEmpty());
        TestSupport.idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("AppUpdate"));
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndInstalled() {
        // Raising latestVersion in the server's app data makes the screen offer an update; mounted
        // external storage lets the download be written.
        server.store.data("app").getAsJsonObject().addProperty("latestVersion", "1.1.0");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        LoginActivity activity = open();
        // The update dialog is added after the version check answers, so it is awaited by its tag.
        TestSupport.await(() -> activity.getSupportFragmentManager().findFragmentByTag("AppUpdate") != null);
        AppUpdateDialog dialog = (AppUpdateDialog) activity.getSupportFragmentManager().findFragmentByTag("AppUpdate");
        View view = dialog.getView();
        assertEquals("版本：1.1.0", ((TextView) view.findViewById(R.id.tvUpdateVersion)).getText().toString());
        assertEquals("大小：20KB", ((TextView) view.findViewById(R.id.tvUpdateSize)).getText().toString());
        assertTrue(((TextView) view.findViewById(R.id.tvUpdateContent)).getText().toString().contains("新增赛事数据"));

        // Tapping ok downloads the file and starts the unknown-app-sources settings screen for a
        // result with request code 153, since the app may not yet install packages.
        view.findViewById(R.id.tvUpdateOk).performClick();
        ShadowActivity shadow = shadowOf(activity);
        TestSupport.await(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        assertEquals(153, settings.requestCode);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.intent.getAction());
        File apk = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "PremierLeague.apk");
        // 20480 bytes is 20 × 1024, the 20KB shown in the dialog, so the whole file was saved
        // under the downloads folder.
        assertEquals(20480, apk.length());

        // Once install permission is granted and the settings result is delivered, the activity
        // starts a view intent with the package-archive MIME type.
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        shadow.receiveResult(settings.intent, 0, null);
        Intent install = TestSupport.nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}

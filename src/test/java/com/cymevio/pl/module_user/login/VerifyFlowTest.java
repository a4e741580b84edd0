/*
 * Robolectric tests for the phone-code screens and the password screen, each opened through an
 * ARouter path against a fresh StubServer. useTestClock in setUp swaps RxJava's computation
 * scheduler for a clock that only tick moves, so the code countdown and the tap throttles advance
 * in chosen steps. tearDown resets RxJavaPlugins so neither that clock nor a test's error handler
 * carries into the next test. next() types a code, moves the clock a second and taps next; a tick
 * comes before each repeated tap on the same button so the throttle lets it through.
 */
package com.cymevio.pl.module_user.login;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.TestSupport;
import com.cymevio.pl.lib_core.entity.user.User;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.UserScreens;
import com.cymevio.pl.stub.StubServer;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import static com.cymevio.pl.TestSupport.started;
import static com.cymevio.pl.module_user.UserScreens.tick;
import static com.cymevio.pl.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VerifyFlowTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        UserScreens.useTestClock();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private static void next(LoginVerifyForgetActivity a, String code) {
        a.etCode.setText(code);
        tick(1);
        a.tvNext.performClick();
    }

    @Test
    public void forgetSendsCodeCountsDownAndRoutesToResetPassword() {
        ARouter.getInstance().build("/user/login/verify_forget").navigation();
        LoginVerifyForgetActivity a = started(LoginVerifyForgetActivity.class).get();

        // With the phone still empty, the code request is refused locally and the toast is read at
        // once.
        a.tvGetCode.performClick();
        assertEquals("请输入正确的手机号", toast());
        a.etPhone.setText("13800000000");
        // A second of clock time passes before the next tap on the same button so the throttle
        // accepts it.
        tick(1);
        a.tvGetCode.performClick();
        // The button is disabled once the code request succeeds and the countdown begins.
        TestSupport.await(() -> !a.tvGetCode.isEnabled());
        // tick(0) runs the posted first step without moving time, so the label shows the starting
        // 60 seconds.
        tick(0);
        assertEquals("60秒", a.tvGetCode.getText().toString());
        // Changing the phone to ten digits stops the countdown: the label returns to the retry
        // text and the button is enabled again.
        a.etPhone.setText("1380000000");
        assertEquals("重新获取", a.tvGetCode.getText().toString());
        assertTrue(a.tvGetCode.isEnabled());

        a.etPhone.setText("13800000000");
        // An empty code is refused before any request.
        next(a, "");
        assertEquals("验证码不能为空", toast());
        String code = server.store.smsCode("13800000000");
        // Picks a code sure to differ from the real one: 111111 when the issued code is 000000,
        // otherwise 000000.
        next(a, code.equals("000000") ? "111111" : "000000");
        TestSupport.await(() -> "验证码错误".equals(toast()));
        // The right code starts LoginPasswordActivity with the phone, the code and the reset title
        // as extras.
        next(a, code);
        TestSupport.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(LoginPasswordActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("13800000000", intent.getStringExtra("phoneNumber"));
        assertEquals(code, intent.getStringExtra("vCode"));
        assertEquals("重置密码", intent.getStringExtra("title"));
    }

    @Test
    public void closingTheScreenWhileTheCountdownRunsStopsIt() {
        // Errors RxJava cannot deliver go into this list instead of being thrown, so the empty
        // list at the end shows that stopping the countdown raised none.
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        ARouter.getInstance().build("/user/login/verify_forget").navigation();
        ActivityController<LoginVerifyForgetActivity> screen = started(LoginVerifyForgetActivity.class);
        LoginVerifyForgetActivity a = screen.get();
        a.etPhone.setText("13800000000");
        a.tvGetCode.performClick();
        TestSupport.await(() -> !a.tvGetCode.isEnabled());
        a.back.performClick();
        // Back plus the full lifecycle teardown ends the screen while the countdown is still
        // running.
        screen.pause().stop().destroy();
        // The label is captured and two seconds ticked; an unchanged label shows the countdown no
        // longer updates the destroyed screen.
        String shown = a.tvGetCode.getText().toString();
        tick(2);
        assertEquals(shown, a.tvGetCode.getText().toString());
        assertEquals(Collections.emptyList(), errors);
    }

    @Test
    public void resetPasswordChecksEntriesClosesTheVerifyScreenAndTheNewPasswordLogsIn() {
        // The code is issued straight on the server, and the forget screen is opened first only so
        // the test can check it finishes together with the password screen.
        String code = server.store.issueSmsCode("13800000000");
        ARouter.getInstance().build("/user/login/verify_forget").navigation();
        LoginVerifyForgetActivity forget = started(LoginVerifyForgetActivity.class).get();
        ARouter.getInstance().build("/user/login/password").withString("phoneNumber", "13800000000")
                .withString("vCode", code).withString("title", "重置密码").navigation();
        LoginPasswordActivity a = started(LoginPasswordActivity.class).get();
        // The reset title comes from the login_resetpass string resource.
        assertEquals(a.getString(R.string.login_resetpass), a.tvTitle.getText().toString());

        // Each refusal is local and its toast is read at once: first both passwords empty, then
        // two that differ.
        a.tvNext.performClick();
        assertEquals("密码不能为空", toast());
        a.etPassword.setText("goal2026");
        a.etPasswordRepeat.setText("goal2027");
        tick(1);
        a.tvNext.performClick();
        assertEquals("两次输入的密码不一致", toast());
        a.etPasswordRepeat.setText("goal2026");
        tick(1);
        a.tvNext.performClick();
        // Success finishes both the password screen and the forget screen under it.
        TestSupport.await(() -> a.isFinishing() && forget.isFinishing());

        // Logging in with the new password proves the server stored it.
        ARouter.getInstance().build("/user/login").navigation();
        LoginActivity login = started(LoginActivity.class).get();
        login.etPhone.setText("13800000000");
        login.etPassword.setText("goal2026");
        login.tvLogin.performClick();
        TestSupport.await(() -> UserManager.getInstance().isLogin());
    }

    @Test
    public void bindPhoneSetsPasswordAndStoresThePhoneOnTheAccount() {
        // u2 is signed in directly with a fresh server session and the server's own record,
        // without the login screen.
        String token = server.store.newSession("u2");
        UserManager.getInstance().login(token, new Gson().fromJson(server.store.userById("u2"), User.class));
        ARouter.getInstance().build("/user/login/verify_register").withString("title", "绑定手机").navigation();
        LoginVerifyRegisterActivity register = started(LoginVerifyRegisterActivity.class).get();
        assertEquals("绑定手机", register.tvTitle.getText().toString());
        register.etPhone.setText("13700000000");
        register.tvGetCode.performClick();
        TestSupport.await(() -> server.store.smsCode("13700000000") != null);
        register.etCode.setText(server.store.smsCode("13700000000"));
        // After the code is accepted the flow moves to LoginPasswordActivity, whose title here is
        // the login_setpass string.
        register.tvNext.performClick();
        TestSupport.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        LoginPasswordActivity a = started(LoginPasswordActivity.class).get();
        assertEquals(a.getString(R.string.login_setpass), a.tvTitle.getText().toString());
        a.etPassword.setText("bind123");
        a.etPasswordRepeat.setText("bind123");
        a.tvNext.performClick();
        TestSupport.await(() -> a.isFinishing() && register.isFinishing());
        // The bound phone is written both to the server's record and to the user held by
        // UserManager.
        assertEquals("13700000000", server.store.userById("u2").get("phoneNumber").getAsString());
        assertEquals("13700000000", UserManager.getInstance().getUser().phoneNumber);
    }

    @Test
    public void registerNeedsANewPhoneRoutesToInfoLinksTheAgreementAndBackLogsOut() {
        // A user is signed in first so the back tap at the end can be shown to log out.
        TestSupport.login(server);
        ARouter.getInstance().build("/user/login/verify_register").withString("title", "注册").navigation();
        LoginVerifyRegisterActivity a = started(LoginVerifyRegisterActivity.class).get();
        // The agreement link gets its click listener asynchronously, so the test waits for it
        // before tapping.
        TestSupport.await(a.tvAgreement::hasOnClickListeners);
        a.tvAgreement.performClick();
        Intent agreement = TestSupport.nextStarted();
        assertEquals("com.cymevio.pl.feature.news.NewsDetailActivity", agreement.getComponent().getClassName());
        // The agreement opens in NewsDetailActivity with the server's agreement page URL and the
        // agreement title.
        assertEquals(server.url("/page?name=agreement"), agreement.getStringExtra("url"));
        assertEquals("注册协议", agreement.getStringExtra("title"));
        // Typing and then clearing the phone leaves the code button disabled; a full-length number
        // enables it.
        a.etPhone.setText("1");
        a.etPhone.setText("");
        assertFalse(a.tvGetCode.isEnabled());
        a.etPhone.setText("13900000000");
        assertTrue(a.tvGetCode.isEnabled());
        // The server refuses this number as already registered, so its toast is awaited.
        a.tvGetCode.performClick();
        TestSupport.await(() -> "该手机号已注册".equals(toast()));

        a.etPhone.setText("13600000000");
        tick(1);
        a.tvGetCode.performClick();
        TestSupport.await(() -> server.store.smsCode("13600000000") != null);
        String code = server.store.smsCode("13600000000");
        a.etCode.setText(code);
        // without the agreement ticked the code is not checked
        a.agreement.setChecked(false);
        a.tvNext.performClick();
        TestSupport.idle();
        assertEquals("请阅读并同意注册协议", toast());
        a.agreement.setChecked(true);
        // The clock moves a second before this second tap on next so the throttle accepts it.
        tick(1);
        a.tvNext.performClick();
        TestSupport.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent it returns, unlike the peek used to wait for
        // it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WriteInfoActivity.class.getName(), intent.getComponent().getClassName());
        // The register flow passes isRegister true, the new phone and the accepted code to
        // WriteInfoActivity.
        assertTrue(intent.getBooleanExtra("isRegister", false));
        assertEquals("13600000000", intent.getStringExtra("phoneNumber"));
        assertEquals(code, intent.getStringExtra("vCode"));

        // Back from the register screen finishes it and logs out the user signed in at the start.
        a.back.performClick();
        TestSupport.idle();
        assertTrue(a.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
    }
}

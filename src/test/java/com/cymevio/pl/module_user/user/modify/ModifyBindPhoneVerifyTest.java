/*
 * Robolectric test of rebinding the phone number, starting from ModifyDataActivity. The flow goes
 * through ModifyBindActivity, which asks for the password, to ModifyBindPhoneVerifyActivity, which
 * checks the new number and the SMS code. A wrong password passes the first screen and fails only
 * at the final submit. The test then checks that the new number reaches the server store,
 * UserManager and the profile screen.
 */
package com.cymevio.pl.module_user.user.modify;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.TestSupport;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.UserScreens;
import com.cymevio.pl.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.plugins.RxJavaPlugins;

import static com.cymevio.pl.TestSupport.started;
import static com.cymevio.pl.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ModifyBindPhoneVerifyTest {

    @After
    public void tearDown() {
        // Clears any RxJava plugin hooks set during the test, so they don't reach later tests.
        RxJavaPlugins.reset();
    }

    /**
     * Clicks, then runs the queued main-thread work, so the screens and toasts it starts can be
     * read right away.
     */
    private static void tap(View view) {
        view.performClick();
        TestSupport.idle();
    }

    /** The profile's 手机号, then the password screen with the given password. */
    private static ModifyBindPhoneVerifyActivity rebind(ModifyDataActivity profile, String password) {
        tap(profile.rlPhone);
        ModifyBindActivity bind = started(ModifyBindActivity.class).get();
        assertEquals("更换手机号", ((TextView) bind.findViewById(R.id.tvTitle)).getText().toString());
        // Tapping next with no password gives a toast and opens nothing.
        tap(bind.findViewById(R.id.tvNext));
        assertEquals("请输入密码", toast());
        ((EditText) bind.findViewById(R.id.etPassword)).setText(password);
        tap(bind.findViewById(R.id.tvNext));
        // The password screen closes as it hands over to the verify screen.
        assertTrue(bind.isFinishing());
        ModifyBindPhoneVerifyActivity verify = started(ModifyBindPhoneVerifyActivity.class).get();
        assertEquals("绑定新手机", ((TextView) verify.findViewById(R.id.tvTitle)).getText().toString());
        return verify;
    }

    @Test
    public void rebindAsksThePasswordChecksPhoneAndCodeThenMovesTheAccountToTheNewPhone() {
        StubServer server = TestSupport.startServer();
        UserScreens.useTestClock();
        TestSupport.login(server);
        ARouter.getInstance().build("/user/modify").withParcelable("user", UserManager.getInstance().getUser()).navigation();
        ModifyDataActivity profile = started(ModifyDataActivity.class).get();
        // The password screen accepts "654321"; the server turns it down only when the code is
        // submitted, with "密码错误".
        ModifyBindPhoneVerifyActivity wrong = rebind(profile, "654321");
        wrong.etPhone.setText("13700000000");
        tap(wrong.tvGetCode);
        TestSupport.await(() -> "验证码发送成功".equals(toast()));
        // The store keeps the last code sent to each number, so the test can type the code the
        // server expects.
        wrong.etCode.setText(server.store.smsCode("13700000000"));
        tap(wrong.tvNext);
        TestSupport.await(() -> "密码错误".equals(toast()));
        // Going back from the failed screen lets rebind start the flow again from the profile.
        tap(wrong.back);
        ModifyBindPhoneVerifyActivity a = rebind(profile, "123456");

        // Ten digits fail the local check, so the toast comes at once without a request.
        a.etPhone.setText("1370000000");
        tap(a.tvGetCode);
        assertEquals("请输入正确的手机号", toast());
        // This number already belongs to an account on the server, so the refusal comes back from
        // a request and has to be waited for.
        a.etPhone.setText("13900000000");
        tap(a.tvGetCode);
        TestSupport.await(() -> a.getString(R.string.user_phone_used).equals(toast()));
        a.etPhone.setText("13700000000");
        tap(a.tvGetCode);
        TestSupport.await(() -> "验证码发送成功".equals(toast()));
        // After a code is sent the button stays disabled, so the same number can't ask again at
        // once.
        assertFalse(a.tvGetCode.isEnabled());

        // An empty code is refused locally before any request.
        tap(a.tvNext);
        assertEquals("验证码不能为空", toast());
        a.etCode.setText(server.store.smsCode("13700000000"));
        tap(a.tvNext);
        TestSupport.await(a::isFinishing);
        // The new number must show up in three places: the server record, the in-memory user and
        // the profile screen that is still open.
        assertEquals("13700000000", server.store.userById("u1").get("phoneNumber").getAsString());
        assertEquals("13700000000", UserManager.getInstance().getUser().phoneNumber);
        TestSupport.await(() -> "13700000000".equals(profile.tvPhone.getText().toString()));
    }
}

/*
 * Robolectric tests for WriteInfoActivity opened through the /user/info route. Its isRegister,
 * phone and code extras choose between creating an account and completing the signed-in user's
 * profile. Values are entered through the choosers' dialogs, found by tag with UserScreens.dialog,
 * or by posting the birth and location events on EventBus. Results are checked on the form, in the
 * server's store and in UserManager. The test clock lets a repeated tap on complete pass its
 * throttle after tick(1), and tearDown resets RxJavaPlugins.
 */
package com.cymevio.pl.module_user.login;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.NumberPicker;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.TestSupport;
import com.cymevio.pl.lib_core.entity.PlLeague;
import com.cymevio.pl.lib_core.eventbus.WriteBirthEvent;
import com.cymevio.pl.lib_core.eventbus.WriteLocationEvent;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.utils.PlCacheManager;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.UserScreens;
import com.cymevio.pl.stub.StubServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import static com.cymevio.pl.module_user.UserScreens.dialog;
import static com.cymevio.pl.module_user.UserScreens.pick;
import static com.cymevio.pl.TestSupport.started;
import static com.cymevio.pl.module_user.UserScreens.tick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WriteInfoTest {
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

    private WriteInfoActivity open(boolean isRegister, String phone, String code) {
        ARouter.getInstance().build("/user/info").withBoolean("isRegister", isRegister)
                .withString("phoneNumber", phone).withString("vCode", code).navigation();
        return started(WriteInfoActivity.class).get();
    }

    @Test
    public void registerWithThePickersCreatesTheAccountAndLogsIn() {
        PlCacheManager.getInstance().setCachePlLeague(new Gson().fromJson(server.store.data("leagues"),
                new TypeToken<List<PlLeague>>() { }.getType()));
        // The code is issued on the server so the final registration carries one it accepts.
        String code = server.store.issueSmsCode("13600000000");
        WriteInfoActivity a = open(true, "13600000000", code);
        assertEquals("填写信息", a.tvTitle.getText().toString());
        // In register mode the password row is shown.
        assertEquals(View.VISIBLE, a.rlPassword.getVisibility());

        a.tvBirth.performClick();
        DatePickerDialog birth = dialog(a, "birth");
        // updateDate takes a zero-based month, so month 4 is shown as 05 on the form.
        birth.updateDate(1995, 4, 20);
        birth.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals("1995-05-20", a.tvBirth.getText().toString());

        a.tvLocation.performClick();
        AlertDialog region = dialog(a, "location");
        ((NumberPicker) region.findViewById(R.id.npDistrict)).setValue(2);
        region.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals("北京市-北京市-朝阳区", a.tvLocation.getText().toString());

        a.tvIsEmail.performClick();
        AlertDialog email = dialog(a, "email");
        // Two items are picked in the email chooser and one in the push chooser; the server stores
        // each set as a comma-joined string, so the picks at 0 and 2 come back as two entries.
        pick(email, 0);
        pick(email, 2);
        email.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        a.tvIsPush.performClick();
        // The push chooser is shown under the same email tag, so dialog() returns whichever one is
        // now open.
        AlertDialog push = dialog(a, "email");
        pick(push, 1);
        push.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals(2, a.getEmailTeams().size());
        assertEquals(1, a.getPushTeams().size());

        a.etPassword.setText("kop1892");
        a.etPasswordRepeat.setText("kop1892");
        a.etName.setText("新球迷");
        // Choosing female makes the stored sex 2.
        a.rbFemale.setChecked(true);
        a.cbAgreement.setChecked(true);
        a.tvComplete.performClick();
        TestSupport.await(a::isFinishing);

        // Finishing the screen also logs the new account in, with the phone from the route.
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("13600000000", UserManager.getInstance().getUser().phoneNumber);
        JsonObject user = server.store.userByPhone("13600000000");
        assertEquals("新球迷", user.get("nickName").getAsString());
        assertEquals("2", user.get("sex").getAsString());
        assertEquals("800899200000", user.get("birthday").getAsString());
        assertEquals("110105", user.get("districtid").getAsString());
        assertEquals("1,3", user.get("emailTeams").getAsString());
        assertEquals("2", user.get("pushTeams").getAsString());
    }

    @Test
    public void completeInfoSavesTheDataOnTheAccount() {
        TestSupport.login(server);
        // Opened without register mode, phone or code, the screen completes the signed-in user's
        // profile and hides the password row.
        WriteInfoActivity a = open(false, null, null);
        assertEquals("完善资料", a.tvTitle.getText().toString());
        assertEquals(View.GONE, a.rlPassword.getVisibility());
        a.etName.setText("红魔老王");
        // Posting the events the birth and location choosers send fills those fields without a
        // dialog; the three location codes are shown as three names joined by dashes.
        EventBus.getDefault().post(new WriteBirthEvent("1990-01-02"));
        EventBus.getDefault().post(new WriteLocationEvent("440000", "440300", "440305"));
        assertEquals("广东省-深圳市-南山区", a.tvLocation.getText().toString());
        a.cbAgreement.setChecked(true);
        a.tvComplete.performClick();
        TestSupport.await(a::isFinishing);

        // u1 is the account TestSupport.login signed in; its new name is found both on the server
        // and in UserManager.
        JsonObject user = server.store.userById("u1");
        assertEquals("红魔老王", user.get("nickName").getAsString());
        assertEquals("440305", user.get("districtid").getAsString());
        assertEquals("红魔老王", UserManager.getInstance().getUser().nickName);
    }

    @Test
    public void eachCheckShowsItsTip() {
        // Every check fails before any request, so the route's code is never sent.
        WriteInfoActivity a = open(true, "13600000000", "000000");
        // For the password abc only the tip icon shows and its text stays hidden, while the
        // mismatch, the missing name, birth and location, the bad email and WeChat id, and the
        // unticked agreement each get their text.
        a.etPassword.setText("abc");
        a.etPasswordRepeat.setText("abd");
        a.etEmail.setText("fan@");
        a.etWeChat.setText("9fan");
        a.tvComplete.performClick();
        assertEquals(View.GONE, a.tvTipPassword.getVisibility());
        assertEquals(View.VISIBLE, a.ivTipPassword.getVisibility());
        assertEquals("两次输入的密码不一致", a.tvTipPasswordRepeat.getText().toString());
        assertEquals("请输入昵称", a.tvTipName.getText().toString());
        assertEquals("请选择生日", a.tvTipBirth.getText().toString());
        assertEquals("请选择所在地", a.tvTipLocation.getText().toString());
        assertEquals("邮箱格式不正确", a.tvTipEmail.getText().toString());
        assertEquals("微信号格式不正确", a.tvTipWeChat.getText().toString());
        assertEquals("请阅读并同意注册协议", a.tvTipAgreement.getText().toString());
        assertEquals(View.VISIBLE, a.tvTipAgreement.getVisibility());

        // The second pass clears the passwords and email and makes the WeChat id valid; tick(1)
        // lets the repeated tap through the throttle.
        a.etPassword.setText("");
        a.etPasswordRepeat.setText("");
        a.etEmail.setText("");
        a.etWeChat.setText("fan_2026");
        tick(1);
        a.tvComplete.performClick();
        // Empty passwords now get their own texts; an empty email hides both its icon and text,
        // and a valid WeChat id shows only the icon.
        assertEquals("请输入密码", a.tvTipPassword.getText().toString());
        assertEquals("请再次输入密码", a.tvTipPasswordRepeat.getText().toString());
        assertEquals(View.INVISIBLE, a.ivTipEmail.getVisibility());
        assertEquals(View.GONE, a.tvTipEmail.getVisibility());
        assertEquals(View.VISIBLE, a.ivTipWeChat.getVisibility());
        assertEquals(View.GONE, a.tvTipWeChat.getVisibility());
    }
}

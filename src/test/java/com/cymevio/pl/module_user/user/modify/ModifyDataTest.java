/*
 * Robolectric tests for ModifyDataActivity, opened through "/user/modify" with the signed-in user
 * passed as the parcelable "user". They cover the fields shown and the edits to gender, birthday
 * and city, which fields can be opened, closing when no user is passed, and choosing an avatar
 * from the gallery or the camera. The avatar path is crop then upload to the StubServer. setUp
 * installs the UserScreens test clock, and tearDown resets the RxJava plugins.
 */
package com.cymevio.pl.module_user.user.modify;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.NumberPicker;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.TestSupport;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.UserScreens;
import com.cymevio.pl.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;

import io.reactivex.plugins.RxJavaPlugins;

import static com.cymevio.pl.module_user.UserScreens.dialog;
import static com.cymevio.pl.module_user.UserScreens.pick;
import static com.cymevio.pl.TestSupport.started;
import static com.cymevio.pl.module_user.UserScreens.tick;
import static com.cymevio.pl.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ModifyDataTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        UserScreens.useTestClock();
        TestSupport.login(server);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private ModifyDataActivity open() {
        // The user travels as a parcelable extra; aMissingUserToastsAndCloses leaves it out.
        ARouter.getInstance().build("/user/modify").withParcelable("user", UserManager.getInstance().getUser()).navigation();
        return started(ModifyDataActivity.class).get();
    }

    @Test
    public void showsTheUserAndSavesGenderBirthdayAndCity() {
        ModifyDataActivity a = open();
        assertEquals("红魔小王", a.tvUserName.getText().toString());
        assertEquals("13800000000", a.tvPhone.getText().toString());
        assertEquals("王小明", a.tvUserRealName.getText().toString());
        assertEquals("xiaoming@example.com", a.tvEmail.getText().toString());
        assertEquals("wang_xm", a.tvWx.getText().toString());
        assertEquals("2000-01-01", a.tvBirth.getText().toString());
        assertEquals("北京市-北京市-东城区", a.tvCity.getText().toString());
        assertEquals("男", a.tvGender.getText().toString());

        a.rlGender.performClick();
        // Option 1 of the gender dialog is 女; the server saves it and the screen confirms with
        // "修改成功".
        pick(dialog(a, "gender"), 1);
        TestSupport.await(() -> "女".equals(a.tvGender.getText().toString()));
        assertEquals("修改成功", toast());

        a.rlBirth.performClick();
        DatePickerDialog birth = dialog(a, "birth");
        // DatePicker months count from zero, so month 1 is February and the field shows
        // 1988-02-03.
        birth.updateDate(1988, 1, 3);
        birth.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await(() -> "1988-02-03".equals(a.tvBirth.getText().toString()));

        a.rlCity.performClick();
        AlertDialog city = dialog(a, "birth");
        ((NumberPicker) city.findViewById(R.id.npDistrict)).setValue(1);
        city.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await(() -> "北京市-北京市-西城区".equals(a.tvCity.getText().toString()));
    }

    @Test
    public void nicknameAndRealNameOpenOnlyWhileTheirCounterIsZero() {
        ModifyDataActivity a = open();
        // The arrow shows whether a row can still be edited: the nickname can, but the real name
        // has already been changed once.
        assertEquals(View.VISIBLE, a.ivUserNameArrow.getVisibility());
        assertEquals(View.GONE, a.ivUserRealNameArrow.getVisibility());
        // The locked real name row only shows a toast.
        a.rlUserRealName.performClick();
        assertEquals(a.getString(R.string.user_real_name_modified), toast());
        a.rlUserName.performClick();
        TestSupport.idle();
        // A toast naming the nickname route shows that the tap tried to go there; the toast text
        // is also the failure message if the check fails.
        assertTrue(toast(), toast().contains("/user/modify/name"));
    }

    @Test
    public void aMissingUserToastsAndCloses() {
        ARouter.getInstance().build("/user/modify").navigation();
        ModifyDataActivity a = started(ModifyDataActivity.class).get();
        assertEquals(a.getString(R.string.user_user_null), toast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void avatarFromGalleryOrCameraIsCroppedAndUploaded() throws Exception {
        ModifyDataActivity a = open();
        // Clears any start-for-result recorded earlier, so later reads see only this test's
        // intents.
        shadowOf(a).getNextStartedActivityForResult();
        // With external storage unmounted the gallery option is refused with a toast, before any
        // intent is sent.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        a.ivAvatar.performClick();
        pick(dialog(a, "avatar"), 1);
        assertEquals("无外部存储，无法存储图片", toast());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowPackageManager pm = shadowOf(a.getPackageManager());
        for (String action : new String[]{Intent.ACTION_PICK, MediaStore.ACTION_IMAGE_CAPTURE, "com.android.camera.action.CROP"}) {
            ComponentName tool = new ComponentName("com.example.photos", action);
            pm.addActivityIfNotPresent(tool);
            IntentFilter filter = new IntentFilter(action);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            if (!action.equals(MediaStore.ACTION_IMAGE_CAPTURE)) {
                filter.addDataType("image/*");
            }
            pm.addIntentFilterForActivity(tool, filter);
        }

        // Advances the test clock set by useTestClock before each repeat tap on ivAvatar.
        tick(1);
        a.ivAvatar.performClick();
        pick(dialog(a, "avatar"), 1);
        ShadowActivity.IntentForResult gallery = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());

        tick(1);
        a.ivAvatar.performClick();
        // Option 0 is the camera, which first asks for the camera permission.
        pick(dialog(a, "avatar"), 0);
        assertEquals(Manifest.permission.CAMERA, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric doesn't answer the permission request by itself, so the test grants it and
        // calls the result callback directly.
        a.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes to a content Uri from the app's FileProvider, not to a plain file
        // path.
        assertEquals("com.cymevio.pl.fileprovider", photo.getAuthority());

        // A picked gallery image is sent on to crop, whose output Uri is a file path the test can
        // write to.
        shadowOf(a).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            // The bytes begin with the JPEG start marker, enough for the uploaded crop to look
            // like an image file.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
        // The upload stores a portrait url under /img/avatar/ that starts with the user id, u1.
        TestSupport.await(() -> server.store.userById("u1").get("portrait").getAsString()
                .startsWith(server.baseUrl + "/img/avatar/u1_"));
        TestSupport.await(() -> "头像修改成功".equals(toast()));
    }
}

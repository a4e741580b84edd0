package com.cymevio.pl;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.cymevio.pl.lib_core.entity.user.User;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.stub.StubServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: the backend stand-in on the port of the app's base_url, waiting for answers that
 * come back on the main looper, starting screens through their routes, and reading what they show.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** A fresh stand-in on the app's own server address. */
    public static StubServer startServer() {
        Application app = RuntimeEnvironment.getApplication();
        return StubServer.start(Uri.parse(app.getString(R.string.base_url)).getPort());
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Logs the data file's first user (13800000000 / 123456) in, as the login screen does. */
    public static void login(StubServer server) {
        String token = server.store.newSession("u1");
        User user = new Gson().fromJson(server.store.userById("u1"), User.class);
        UserManager.getInstance().login(token, user);
    }

    /** The intent of the activity that was started last, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The screen that the last route started, created and resumed. */
    public static <T extends Activity> ActivityController<T> started(Class<T> cls) {
        Intent intent = nextStarted();
        assertNotNull("nothing started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** Follows the route as the app does and starts the screen it asked for. */
    public static <T extends Activity> ActivityController<T> open(Postcard route, Class<T> cls) {
        route.navigation();
        return started(cls);
    }

    /** The text of the latest toast, plain or in the app's toast layout, or null. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return toast.getView() == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) toast.getView().findViewById(R.id.tvToast)).getText().toString();
    }

    /** The texts of the visible text views under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Adds n copies of the row to the stand-in's list, each a second older than the one before, with
     * ids of their own and their text reading 第1条 to 第n条 (so a list can have more than a page).
     */
    public static void addOlderRows(StubServer server, String list, JsonObject row, String idField, String textField, int n) {
        for (int i = 1; i <= n; i++) {
            JsonObject copy = row.deepCopy();
            copy.addProperty(idField, row.get(idField).getAsString() + "-" + i);
            copy.addProperty("timestamp", row.get("timestamp").getAsLong() - i * 1000L);
            copy.addProperty(textField, "第" + i + "条");
            server.store.list(list).add(copy);
        }
    }

    /** Scrolls the list down to its last row as a finger would, so that its scroll listeners see the move. */
    public static void scrollToEnd(RecyclerView list) {
        list.scrollBy(0, 100000);
        idle();
    }

    /** What a finished pull does: the layout's handler starts the refresh (the pull's animation needs a running clock). */
    public static void pullToRefresh(PtrFrameLayout layout) {
        try {
            Field handler = PtrFrameLayout.class.getDeclaredField("mPtrHandler");
            handler.setAccessible(true);
            ((PtrHandler) handler.get(layout)).onRefreshBegin(layout);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}

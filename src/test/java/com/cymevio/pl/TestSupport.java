package com.cymevio.pl;

import android.app.Application;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import com.cymevio.pl.lib_core.entity.user.User;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.stub.StubServer;
import com.google.gson.Gson;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * Test helpers: the backend stand-in on the port of the app's base_url, and waiting for answers
 * that come back on the main looper.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** A fresh stand-in on the app's own server address. */
    public static StubServer startServer() {
        Application app = RuntimeEnvironment.getApplication();
        return StubServer.start(Uri.parse(app.getString(R.string.base_url)).getPort());
    }

    /** Runs the main looper until the condition holds (5 s at most). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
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

}

/*
 * Keeps the session in the private preferences file pl_user, with the token as a string and the
 * User as Gson JSON. The user is cached in memory after the first read. getUser() drops that cache
 * whenever no token is stored, so the login state follows the token. logout clears the file and
 * the cache together.
 */
package com.cymevio.pl.lib_core.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.entity.user.User;
import com.google.gson.Gson;

/**
 * The login state: the token and the user, kept in the app's preferences.
 */
public class UserManager {
    private static final String PREFS = "pl_user";
    private static UserManager instance;
    private final Gson gson = new Gson();
    private User user;

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return BaseApplication.getBaseApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isLogin() {
        // A token whose stored user is missing still counts as logged out.
        return getToken() != null && getUser() != null;
    }

    /**
     * The stored user. Changes to it are kept by saveToLocal().
     */
    public User getUser() {
        // Checking the token first means a stale cached user is never returned after the
        // preferences were cleared.
        if (getToken() == null) {
            user = null;
        } else if (user == null) {
            // If a token exists but no user JSON does, Gson returns null for the null string.
            user = gson.fromJson(prefs().getString("user", null), User.class);
        }
        return user;
    }

    public String getToken() {
        return prefs().getString("token", null);
    }

    public String getId() {
        User user = getUser();
        return user == null ? null : user.userId;
    }

    public void login(String token, User user) {
        // apply writes to disk later, but the in-memory preferences hold the token at once, so
        // reads right after login see it.
        prefs().edit().putString("token", token).apply();
        updateUser(user);
    }

    public void updateUser(User user) {
        this.user = user;
        saveToLocal();
    }

    /**
     * Callers that edit the object from getUser() must call this, or the change is lost when the
     * process ends.
     */
    public void saveToLocal() {
        prefs().edit().putString("user", gson.toJson(user)).apply();
    }

    public void logout() {
        user = null;
        prefs().edit().clear().apply();
    }
}

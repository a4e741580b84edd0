/*
 * Stores the league list as JSON in a private SharedPreferences file through a lazily created
 * singleton. The instance holds no data of its own.
 */
package com.cymevio.pl.lib_core.utils;

import android.content.Context;

import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.entity.PlLeague;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The leagues with their seasons and clubs, loaded once at start and kept for the screens that read them.
 */
public class PlCacheManager {
    private static final String PREFS = "pl_cache";
    private static PlCacheManager instance;

    public static synchronized PlCacheManager getInstance() {
        if (instance == null) {
            instance = new PlCacheManager();
        }
        return instance;
    }

    public List<PlLeague> getCachePlLeague() {
        String json = BaseApplication.getBaseApplicationContext()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("leagues", null);
        // Returns null when nothing was saved; otherwise each call parses a new list.
        return new Gson().fromJson(json, new TypeToken<List<PlLeague>>() {
        }.getType());
    }

    public void setCachePlLeague(List<PlLeague> leagues) {
        // apply writes to disk in the background, but a get right after it already sees the new
        // value.
        BaseApplication.getBaseApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().putString("leagues", new Gson().toJson(leagues)).apply();
    }
}

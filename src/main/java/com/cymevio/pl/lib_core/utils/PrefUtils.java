/*
 * Saves and reads the supported team as JSON under one key in private SharedPreferences.
 */
package com.cymevio.pl.lib_core.utils;

import android.content.Context;

import com.cymevio.pl.lib_core.entity.PlTeam;
import com.google.gson.Gson;

/**
 * The app's own settings: the support team.
 */
public class PrefUtils {
    private static final String PREFS = "pl_prefs";

    public static PlTeam getSupportTeam(Context context) {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("support_team", null);
        // null when no team has been saved yet.
        return json == null ? null : new Gson().fromJson(json, PlTeam.class);
    }

    public static void saveSupportTeam(Context context, PlTeam team) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("support_team", new Gson().toJson(team)).apply();
    }
}

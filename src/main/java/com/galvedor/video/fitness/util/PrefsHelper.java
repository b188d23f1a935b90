/*
 * A singleton wrapper for boolean flags in the app's default SharedPreferences. The preferences
 * are fetched once, when the class first loads, through App's instance, so App must be initialized
 * before the first call.
 */
package com.galvedor.video.fitness.util;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.galvedor.video.fitness.App;

public final class PrefsHelper {
    public static final PrefsHelper INSTANCE = new PrefsHelper();
    private static final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences((Context) App.Companion.getInstance());

    private PrefsHelper() {
    }

    public final boolean getBoolean(String key, boolean defValue) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        return prefs.getBoolean(key, defValue);
    }

    public final void saveBoolean(String key, boolean value) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getBoolean sees the new value.
        prefs.edit().putBoolean(key, value).apply();
    }
}

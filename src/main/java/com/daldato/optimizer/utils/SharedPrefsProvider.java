/*
 * Static shortcuts for boolean values in a private preferences file named by the caller. Each call
 * fetches the file from the Context, and writes are queued with apply(), so they return before the
 * value reaches disk.
 */
package com.daldato.optimizer.utils;

import android.content.Context;

/**
 * Reads and writes values in a named preferences file.
 */
public class SharedPrefsProvider {
    public static boolean getBoolean(Context context, String prefsName, String key,
            boolean fallback) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .getBoolean(key, fallback);
    }

    public static void putBoolean(Context context, String prefsName, String key, boolean value) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
                .putBoolean(key, value).apply();
    }
}

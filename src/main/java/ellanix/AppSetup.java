/*
 * Two start-up steps. applyFlags sets the run-time debug switch from the caller's permission and
 * the app's debuggable flag. applyDefaults seeds the settings file with false for three keys,
 * without overwriting values already there.
 */
package ellanix;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

/**
 * First steps of the app's start.
 */
public class AppSetup {
    /**
     * Debug output is on only when allowed and the app is built debuggable.
     */
    public static void applyFlags(Context context, boolean allowDebug) {
        BuildFlags.debugEnabled = allowDebug
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Writes the default settings that are not set yet; without readAgain only on the first start.
     */
    public static void applyDefaults(Context context, boolean readAgain) {
        SharedPreferences prefs = context.getSharedPreferences(SettingsPrefs.NAME,
                Context.MODE_PRIVATE);
        // The defaults_applied marker skips the work on later starts. readAgain forces another
        // pass, which still leaves existing values alone.
        if (!readAgain && prefs.getBoolean("defaults_applied", false)) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : new String[] {SettingsPrefs.PRIVACY_AGREED,
                SettingsPrefs.UPDATE_TIP_SHOWN, SettingsPrefs.UPDATE_TIP_CLICKED}) {
            if (!prefs.contains(key)) {
                editor.putBoolean(key, false);
            }
        }
        // The marker is written in the same apply() as the defaults, so both are stored together.
        editor.putBoolean("defaults_applied", true).apply();
    }
}

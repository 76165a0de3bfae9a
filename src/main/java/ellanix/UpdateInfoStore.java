/*
 * Keeps the last answer that offered a version as raw JSON text in the "update_info" preferences
 * and parses it again on each getUpdateInfo call. UpdateManager saves an answer whenever the
 * backend offers a version and clears it otherwise. onPackageAdded drops the answer, the archive
 * and the pending flag once this app is installed at that version or newer. getInstance builds a
 * new store each time, all backed by the same file.
 */
package ellanix;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the backend's last answer about a newer version.
 */
public class UpdateInfoStore {
    private static final String KEY = "update_answer";

    private final SharedPreferences prefs;

    private UpdateInfoStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("update_info",
                Context.MODE_PRIVATE);
    }

    public static UpdateInfoStore getInstance(Context context) {
        return new UpdateInfoStore(context);
    }

    /**
     * null when no newer version is known.
     */
    public UpdateInfo getUpdateInfo() {
        String answer = prefs.getString(KEY, null);
        if (answer == null) {
            return null;
        }
        try {
            return UpdateInfo.parse(answer);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Keeps an answer that offers a version, with the prompt settings that it carries.
     */
    void save(Context context, JSONObject answer) throws JSONException {
        // Parsing first makes an answer without the required fields throw before the prompt
        // settings or the answer are written, so a stored answer always parses.
        UpdateInfo.parse(answer.toString());
        ShowCountStore.savePromptConfigs(context, answer.optJSONObject("prompts"));
        prefs.edit().putString(KEY, answer.toString()).apply();
    }

    void clear() {
        prefs.edit().remove(KEY).apply();
    }

    /**
     * When this app itself was installed at the known version or newer, that update and its
     * archive are no longer needed.
     */
    public void onPackageAdded(Context context, Intent intent) {
        Uri data = intent.getData();
        UpdateInfo info = getUpdateInfo();
        // Only broadcasts about this app's own package go further; the scheme-specific part of the
        // data URI is the package name.
        if (info == null || data == null
                || !context.getPackageName().equals(data.getSchemeSpecificPart())) {
            return;
        }
        CachedVersionInfo installed = VersionInfoProvider.getInstance(context)
                .getVersionInfo(context.getPackageName());
        // Example: with a known version of 120, an installed 120 or 121 clears everything, while
        // 119 keeps the update.
        if (installed != null && installed.getVersionCode() >= info.versionCode) {
            clear();
            UpdateManager.getInstance(context).getArchiveFile().delete();
            UpdatePrefs.setUpdatePending(context, false);
        }
    }
}

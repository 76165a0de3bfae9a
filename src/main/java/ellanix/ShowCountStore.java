/*
 * Keeps three entries per tag in the "update_prompts" preferences under prefixed keys. "config_"
 * holds the prompt settings as JSON text, "count_" the number of showings, and "time_" the last
 * showing in epoch milliseconds. UpdateInfoStore.save writes the settings from each stored answer,
 * and recordShow moves the count and the time together.
 */
package ellanix;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Per-tag settings of the update prompt (showtimes, intervaltime in hours, versioncodes), as the
 * backend's answer gives them, and how often and when each tag's prompt was shown.
 */
public class ShowCountStore {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("update_prompts", Context.MODE_PRIVATE);
    }

    /**
     * The tag's settings, or fallback when none are stored.
     */
    public static JSONObject getPromptConfig(Context context, String tag, JSONObject fallback) {
        // Stored text that no longer parses also gives fallback, so callers never see an
        // exception.
        String config = prefs(context).getString("config_" + tag, null);
        if (config == null) {
            return fallback;
        }
        try {
            return new JSONObject(config);
        } catch (JSONException e) {
            return fallback;
        }
    }

    public static int getShowCount(Context context, String tag) {
        return prefs(context).getInt("count_" + tag, 0);
    }

    public static long getLastShowTime(Context context, String tag) {
        // 0 means the tag was never shown.
        return prefs(context).getLong("time_" + tag, 0);
    }

    static void recordShow(Context context, String tag) {
        SharedPreferences prefs = prefs(context);
        // The count and the time go into one edit and are saved together; after a second showing
        // the count is 2 and the time is that of the second showing.
        prefs.edit().putInt("count_" + tag, getShowCount(context, tag) + 1)
                .putLong("time_" + tag, System.currentTimeMillis()).apply();
    }

    /**
     * Keeps the settings of each tag in configs, an object keyed by tag; null changes nothing.
     */
    static void savePromptConfigs(Context context, JSONObject configs) throws JSONException {
        if (configs == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs(context).edit();
        // Tags that are absent from configs keep their stored settings.
        for (Iterator<String> tags = configs.keys(); tags.hasNext(); ) {
            String tag = tags.next();
            // getJSONObject throws when a tag's value is not an object; apply() is then never
            // reached, so nothing from this call is saved.
            editor.putString("config_" + tag, configs.getJSONObject(tag).toString());
        }
        editor.apply();
    }
}

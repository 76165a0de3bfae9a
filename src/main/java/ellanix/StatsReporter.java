/*
 * Accumulates statistics in one preferences file under "category/key" names. report(category, key,
 * count) adds to integer counters, and report(category, record) appends to JSON arrays stored
 * under "category/records". report() reads everything, logs it as one JSON object and clears the
 * file. All three are synchronized on the single instance, so one read-modify-write cannot
 * interleave with another or with the clearing.
 */
package ellanix;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Usage statistics. Counters and records are kept in the "stats" preferences until report()
 * hands them on; with no statistics server here, report() writes them to the log.
 */
public class StatsReporter {
    private static final String TAG = "StatsReporter";

    private static StatsReporter instance;

    private final Context context;
    private final SharedPreferences prefs;

    private StatsReporter(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("stats", Context.MODE_PRIVATE);
    }

    /**
     * One reporter for the app, so that its synchronized methods exclude each other across threads.
     */
    public static synchronized StatsReporter getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A new instance is made only when the application context differs, which within one
        // process happens once.
        if (instance == null || instance.context != app) {
            instance = new StatsReporter(app);
        }
        return instance;
    }

    /**
     * Hands on everything recorded so far, then forgets it.
     */
    public synchronized void report() {
        Map<String, ?> all = prefs.getAll();
        if (!all.isEmpty()) {
            Logger.logDebug(TAG, "report " + new JSONObject(all));
            // Nothing is cleared when the file is empty, so an empty report writes and logs
            // nothing.
            prefs.edit().clear().apply();
        }
    }

    /**
     * Adds count to the counter key of the category.
     */
    public synchronized void report(String category, String key, int count) {
        String name = category + "/" + key;
        // Example: category "dx_update" and key "dl-cancel" give the name "dx_update/dl-cancel"; a
        // missing counter starts at 0, so two calls with 1 leave 2.
        prefs.edit().putInt(name, prefs.getInt(name, 0) + count).apply();
    }

    /**
     * Keeps a record of the category.
     */
    public synchronized void report(String category, JSONObject record) {
        String name = category + "/records";
        JSONArray records;
        try {
            // Stored text that does not parse starts a fresh list; the old records are dropped
            // rather than raising an error.
            records = new JSONArray(prefs.getString(name, "[]"));
        } catch (JSONException e) {
            records = new JSONArray();
        }
        records.put(record);
        prefs.edit().putString(name, records.toString()).apply();
    }
}

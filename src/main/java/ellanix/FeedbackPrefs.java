/*
 * Stores the feedback draft in the private preferences file "feedback" as four entries: age and
 * gender indexes, the text and the contact. Every save uses apply(), so it returns before the
 * write reaches disk, and each load reads the same file back.
 */
package ellanix;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Drafts of the feedback form. Age and gender are stored as indexes into their pickers.
 */
public class FeedbackPrefs {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("feedback", Context.MODE_PRIVATE);
    }

    public static void saveAge(Context context, int index) {
        prefs(context).edit().putInt("age", index).apply();
    }

    /**
     * Returns the fallback until an index has been saved: on a fresh install, loadAge(context, -1)
     * gives -1.
     */
    public static int loadAge(Context context, int fallback) {
        return prefs(context).getInt("age", fallback);
    }

    public static void saveGender(Context context, int index) {
        prefs(context).edit().putInt("gender", index).apply();
    }

    public static int loadGender(Context context, int fallback) {
        return prefs(context).getInt("gender", fallback);
    }

    /**
     * null clears the draft.
     */
    public static void saveFeedback(Context context, String feedback) {
        // putString with null removes the key, so loadFeedback returns null again afterwards.
        prefs(context).edit().putString("feedback", feedback).apply();
    }

    public static String loadFeedback(Context context) {
        return prefs(context).getString("feedback", null);
    }

    public static void saveContact(Context context, String contact) {
        prefs(context).edit().putString("contact", contact).apply();
    }

    /**
     * null when nothing has been saved, or when null was saved.
     */
    public static String loadContact(Context context) {
        return prefs(context).getString("contact", null);
    }
}

/*
 * Reads and writes three flags in the private "settings" preferences, each false until set. Writes
 * go through apply(), so they are saved in the background but seen at once by later reads in this
 * process.
 */
package ellanix;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's choices on the main screen.
 */
public class SettingsPrefs {
    /**
     * Package-private, so other code in the package can reach the same file and keys.
     */
    static final String NAME = "settings";
    static final String PRIVACY_AGREED = "privacy_agreed";
    static final String UPDATE_TIP_SHOWN = "update_tip_shown";
    static final String UPDATE_TIP_CLICKED = "update_tip_clicked";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean isPrivacyAgreed(Context context) {
        return prefs(context).getBoolean(PRIVACY_AGREED, false);
    }

    public static void setPrivacyAgreed(Context context, boolean agreed) {
        prefs(context).edit().putBoolean(PRIVACY_AGREED, agreed).apply();
    }

    public static boolean isUpdateTipShown(Context context) {
        return prefs(context).getBoolean(UPDATE_TIP_SHOWN, false);
    }

    public static void setUpdateTipShown(Context context, boolean shown) {
        prefs(context).edit().putBoolean(UPDATE_TIP_SHOWN, shown).apply();
    }

    public static void setUpdateTipClicked(Context context, boolean clicked) {
        prefs(context).edit().putBoolean(UPDATE_TIP_CLICKED, clicked).apply();
    }
}

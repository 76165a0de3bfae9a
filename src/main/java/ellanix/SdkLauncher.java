/*
 * Runs on the calling thread: when a network is connected it asks UpdateManager to refresh the
 * cached update answer. It stops at the first attempt that gets an answer or when attempts run
 * out, logging each failure.
 */
package ellanix;

import android.content.Context;

/**
 * The launch check: quietly refreshes the cached update answer, so that the main screen can offer
 * a newer version without asking the server itself.
 */
public class SdkLauncher {
    /**
     * Tries at most attempts times, and not at all without a network.
     */
    public static void start(int attempts) {
        Context context = AppHolder.getContext();
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        UpdateManager updateManager = UpdateManager.getInstance(context);
        // With attempts 3 and every refresh failing, the log shows attempts 1, 2 and 3; zero or
        // less makes no request.
        for (int i = 0; i < attempts && !updateManager.refresh(); i++) {
            EngineLog.log("SdkLauncher", "update check failed, attempt " + (i + 1));
        }
    }
}

/*
 * Both public checks read the active network through one helper and count it only when it is
 * connected, so a network that is still connecting gives -1 or false.
 */
package ellanix;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * State of the active network.
 */
public class NetworkUtils {
    /**
     * The ConnectivityManager type of the connected network (1 for Wi-Fi), or -1 with none.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as no network rather than failing.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}

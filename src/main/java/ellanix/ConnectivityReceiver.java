/*
 * On each broadcast it checks for a working network and, if there is one, asks the StatsReporter
 * singleton to report; while offline it does nothing.
 */
package ellanix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands on the recorded statistics once a network is back.
 */
public class ConnectivityReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            StatsReporter.getInstance(context).report();
        }
    }
}

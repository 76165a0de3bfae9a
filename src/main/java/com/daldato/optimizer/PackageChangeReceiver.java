/*
 * Broadcast receiver that passes package-added broadcasts to the UpdateInfoStore singleton. It
 * ignores any other action and any intent that has no data string.
 */
package com.daldato.optimizer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ellanix.UpdateInfoStore;

/**
 * Receive package changed action.
 */
public class PackageChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        handlePackageAdded(context, intent);
    }

    private void handlePackageAdded(Context context, Intent intent) {
        String action = intent.getAction();
        String dataString = intent.getDataString();

        // Both checks must pass: a null data string or any other action makes the receiver do
        // nothing.
        if (dataString != null && Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            UpdateInfoStore store = UpdateInfoStore.getInstance(context);
            store.onPackageAdded(context, intent);
        }
    }
}

/*
 * IntentService that acts only on the APP_START action. For that action it lowers its worker
 * thread's priority, copies the debug flag into BuildFlags and reads an optional "params" bundle.
 * Unless that bundle turns "sdk_lc" off, it then calls SdkLauncher.start(3). Intents are handled
 * one at a time on the service's worker thread, and null intents and other actions are ignored.
 */
package com.daldato.optimizer.engine;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ellanix.BuildFlags;
import ellanix.EngineConfig;
import ellanix.EngineLog;
import ellanix.SdkLauncher;

public class EngineIntentService extends IntentService {
    /**
     * Read once when the class is initialized, so logging here follows the value
     * EngineConfig.DEBUG had at that moment.
     */
    private static final boolean debug = EngineConfig.DEBUG;

    public EngineIntentService() {
        super("EngineIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        String action = intent.getAction();

        if (debug) {
            EngineLog.log("EngineIntentService", "Received: " + action);
        }

        if ("com.daldato.optimizer.engine.action.APP_START".equals(action)) {
            Thread thread = Thread.currentThread();

            // Priority is set to MIN_PRIORITY + 1 (2) for the start work, then to NORM_PRIORITY -
            // 1 (4) afterwards rather than restored to its earlier value.
            thread.setPriority(Thread.MIN_PRIORITY + 1);

            applyStartParams(this, intent);

            thread.setPriority(Thread.NORM_PRIORITY - 1);
        }
    }

    private static void applyStartParams(Context context, Intent intent) {
        BuildFlags.debugEnabled = EngineConfig.DEBUG;

        Bundle params = intent.getBundleExtra("params");

        // Defaults to on: a missing bundle and a bundle without "sdk_lc" both leave it true.
        boolean launchCheck = true;

        if (params != null) {
            launchCheck = params.getBoolean("sdk_lc", true);
        }

        if (launchCheck) {
            SdkLauncher.start(3);
        }
    }
}

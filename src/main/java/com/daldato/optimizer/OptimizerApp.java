/*
 * Application subclass that registers a provider authority string in ProviderRegistry when the
 * class loads. In onCreate it initializes AppHolder on the main thread, then hands the rest of
 * startup to one new thread. That thread runs, in order: the AppSetup flags and defaults, backend
 * config init and load, connectivity receiver registration, stats reporting and the background
 * worker.
 */
package com.daldato.optimizer;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.daldato.backend.DXBackendConfig;

import ellanix.AppHolder;
import ellanix.AppSetup;
import ellanix.BackgroundWorker;
import ellanix.ConnectivityReceiver;
import ellanix.ProviderRegistry;
import ellanix.StatsReporter;

public class OptimizerApp extends Application {
    static {
        ProviderRegistry.register("com.baidu.iot.privacymanager.appupdate.provider");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Runs on the main thread before the startup thread is created, so it happens before every
        // call in startBackgroundTasks.
        AppHolder.init(this);

        startBackgroundTasks();
    }

    private void startBackgroundTasks() {
        // The thread is started but not joined, so onCreate returns at once and later code cannot
        // assume these steps have finished.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AppSetup.applyFlags(OptimizerApp.this, true);
                AppSetup.applyDefaults(OptimizerApp.this, true);

                DXBackendConfig.init();
                DXBackendConfig.loadConfig();

                registerConnectivityReceiver(OptimizerApp.this);

                StatsReporter.getInstance(OptimizerApp.this).report();

                BackgroundWorker.start(OptimizerApp.this);
            }
        }).start();
    }

    private static void registerConnectivityReceiver(Context context) {
        // The receiver instance is not kept anywhere, so it cannot later be unregistered and stays
        // registered for the life of the process.
        context.registerReceiver(new ConnectivityReceiver(),
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}

/*
 * Helpers shared by the tests and AppRun. They fake the device's connectivity through Robolectric
 * shadows, redirect the app's backend and scan targets through system properties followed by
 * DXBackendConfig.loadConfig, and pump the main looper until a condition holds. mainScreen builds
 * on awaitStart, and awaitStart builds on waitFor, so a screen is only built after the app's
 * start-up service was requested. System properties stay set for the rest of the JVM, so a test
 * that calls pointAt changes the settings for later tests unless they set them again.
 */
package com.daldato.optimizer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.baidu.iot.privacymanager.R;
import com.daldato.backend.DXBackendConfig;
import com.daldato.optimizer.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.concurrent.Callable;

import ellanix.SettingsPrefs;
import stubs.BackendStub;
import stubs.CameraStub;

/**
 * What the tests and the run share: the device's network, the settings that point the app at the
 * stand-ins, and waiting for the app's worker threads.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * Waits for the app's start (its worker thread ends by starting the engine service).
     */
    public static void awaitStart() throws Exception {
        // peekNextStartedService leaves the intent queued, so a test can still take it with
        // getNextStartedService afterwards.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
    }

    /**
     * Connects the device to a Wi-Fi network named ssid, or with null to no network at all.
     */
    public static void wifi(String ssid) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes ConnectivityManager report no connection. Otherwise the
        // active network is a connected TYPE_WIFI network.
        shadowOf(cm).setActiveNetworkInfo(ssid == null ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED));
        // A new WifiInfo is always installed, so a previous call's SSID does not linger; with a
        // null ssid, the SSID stays at the shadow's default.
        WifiInfo info = ShadowWifiInfo.newInstance();
        if (ssid != null) {
            shadowOf(info).setSSID(ssid);
        }
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    public static void pointAt(BackendStub backend, CameraStub... cameras) {
        if (backend != null) {
            System.setProperty("dxbackend.update_url", backend.url() + "/update");
            System.setProperty("dxbackend.feedback_url", backend.url() + "/feedback");
        }
        StringBuilder targets = new StringBuilder();
        for (CameraStub camera : cameras) {
            targets.append(targets.length() == 0 ? "" : ",").append("127.0.0.1:").append(camera.port());
        }
        if (cameras.length > 0) {
            System.setProperty("dxbackend.scan_targets", targets.toString());
        }
        // Reloaded after the properties are set, so the values just written are the ones loaded.
        DXBackendConfig.loadConfig();
    }

    /**
     * Runs the main looper's tasks one at a time until condition holds, for at most 10 s. One at a
     * time, because an endless animation (the loading view) keeps idle() from returning.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // The condition is checked before each step, so one that already holds returns at once
        // without running any task.
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // An idle looper has nothing to run, so the loop sleeps 5 ms to let other threads post
            // work; otherwise it runs exactly one task and checks again.
            if (main.isIdle()) {
                Thread.sleep(5);
            } else {
                main.runOneTask();
            }
        }
    }

    /**
     * Starts the main screen after the app's start, with the privacy terms already agreed.
     */
    public static Activity mainScreen() throws Exception {
        awaitStart();
        // The agreement is stored before the activity is built, so the privacy dialog does not
        // open over the main screen.
        SettingsPrefs.setPrivacyAgreed(RuntimeEnvironment.getApplication(), true);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Taps the title bar's menu button of the main screen and returns the menu's item views.
     */
    public static ViewGroup menu(Activity main) {
        // The popup's content view holds one child per menu item, in menu order; the tests index
        // into it.
        main.findViewById(R.id.settings).performClick();
        return (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView();
    }
}

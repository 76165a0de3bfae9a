/*
 * Keeps the backend settings in one static Properties that get() fills on first use. loadConfig()
 * reads the bundled asset, and for each key in it a system property with the dxbackend. prefix
 * wins over the file's value. init() empties the store, so the next get() loads again.
 */
package com.daldato.backend;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import ellanix.AppHolder;
import ellanix.FileUtils;
import ellanix.Logger;

/**
 * The app's server settings, read from the settings file assets/dxbackend.properties. A Java
 * system property "dxbackend.&lt;key&gt;" overrides a key, so that a run or a test points the app at
 * the stand-ins on this machine.
 */
public class DXBackendConfig {
    private static final String FILE = "dxbackend.properties";

    private static final Properties settings = new Properties();

    public static void init() {
        settings.clear();
    }

    public static synchronized void loadConfig() {
        Properties loaded = new Properties();
        InputStream in = null;
        try {
            in = AppHolder.getContext().getAssets().open(FILE);
            loaded.load(in);
        } catch (IOException e) {
            Logger.logWarningWithException("DXBackendConfig", "no settings file", e);
        } finally {
            FileUtils.closeQuietly(in);
        }
        // Only keys in the file are visited, so a system property for a key the file lacks is
        // ignored.
        for (String key : loaded.stringPropertyNames()) {
            // Entries are set over the existing ones without clearing first, so keys from an
            // earlier load stay.
            settings.setProperty(key, System.getProperty("dxbackend." + key,
                    loaded.getProperty(key)));
        }
    }

    /**
     * The setting, loaded first if the start has not loaded the settings yet.
     */
    public static String get(String key) {
        // If the file could not be read, settings stays empty, so every call tries to load again
        // and then returns null.
        if (settings.isEmpty()) {
            loadConfig();
        }
        return settings.getProperty(key);
    }

    public static String getUpdateUrl() {
        return get("update_url");
    }

    public static String getFeedbackUrl() {
        return get("feedback_url");
    }
}

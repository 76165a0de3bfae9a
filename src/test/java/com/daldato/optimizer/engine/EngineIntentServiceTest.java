/*
 * Checks that the app's start requests EngineIntentService with the APP_START action, and that
 * handling that intent fills UpdateHelper's cached update info from a BackendStub unless the
 * "sdk_lc" param is false. The service is created with Robolectric and its onHandleIntent is
 * called directly on the test thread, so each call has finished before the asserts run.
 */
package com.daldato.optimizer.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.daldato.optimizer.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import ellanix.UpdateHelper;
import stubs.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class EngineIntentServiceTest {
    @Test
    public void startStartsTheServiceWhoseLaunchCheckSdkLcCanTurnOff() throws Exception {
        File archive = File.createTempFile("update", ".apk");
        Files.write(archive.toPath(), new byte[100]);
        BackendStub backend = new BackendStub(archive, 2, "2.0").start(0);
        try {
            TestSupport.pointAt(backend);
            TestSupport.awaitStart();
            Application app = RuntimeEnvironment.getApplication();
            // Takes the intent that awaitStart only peeked at.
            Intent started = shadowOf(app).getNextStartedService();
            assertEquals("com.daldato.optimizer.engine.action.APP_START", started.getAction());
            assertEquals(EngineIntentService.class.getName(), started.getComponent().getClassName());

            EngineIntentService service = Robolectric.setupService(EngineIntentService.class);
            Bundle params = new Bundle();
            params.putBoolean("sdk_lc", false);
            // The copy keeps the action and component of the start intent and adds the params
            // bundle under the "params" extra.
            service.onHandleIntent(new Intent(started).putExtra("params", params));
            // The cache is still empty, which shows that sdk_lc=false skipped the request.
            assertNull(UpdateHelper.getCachedInfo(app));

            // The launch check refreshes the cached update answer from the backend.
            service.onHandleIntent(started);
            // 2 is the version number given to the BackendStub above.
            assertEquals(2, UpdateHelper.getCachedInfo(app).versionCode);
        } finally {
            backend.stop();
        }
    }
}

/*
 * Checks that DownloadActivity's progress dialog follows UpdateManager.ACTION_PROGRESS broadcasts.
 * It starts at the "percent" extra, turns bytes so far over file size into a percent, keeps the
 * last percent for a zero-byte update, and finishes only on a complete with RESULT_FAILED. The
 * activity is built with setup, so the dialog and its receiver are live before the first
 * broadcast.
 */
package com.daldato.optimizer.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;

import com.baidu.iot.privacymanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ellanix.UpdateManager;

@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The broadcast requires the package's ".permission.UPDATE" permission. Idling the main looper
     * delivers it to the receiver before the caller asserts.
     */
    private void send(String method, long bytes, long size, int result) {
        app.sendBroadcast(new Intent(UpdateManager.ACTION_PROGRESS)
                .putExtra("extra-method", method).putExtra("extra-bytesSoFar", bytes)
                .putExtra("extra-file-size", size).putExtra("extra-result", result),
                app.getPackageName() + ".permission.UPDATE");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void percentFromBroadcastsAndClosingOnComplete() {
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class,
                new Intent(app, DownloadActivity.class).putExtra("percent", 5)).setup().get();
        ProgressBar bar = ShadowDialog.getLatestDialog().findViewById(R.id.progress_bar);
        assertEquals(5, bar.getProgress());
        send("method-start", 30, 120, 0);
        // 30 of 120 bytes: 30 * 100 / 120 = 25.
        assertEquals(25, bar.getProgress());
        // No bytes yet keeps the last percent.
        send("method-progress", 0, 120, 0);
        assertEquals(25, bar.getProgress());
        send("method-progress", 90, 120, 0);
        // 90 of 120 bytes: 90 * 100 / 120 = 75.
        assertEquals(75, bar.getProgress());

        // A complete with result 2 leaves the activity open; only RESULT_FAILED closes it.
        send("method-complete", 0, 0, 2);
        assertFalse(activity.isFinishing());
        send("method-complete", 0, 0, UpdateManager.RESULT_FAILED);
        assertTrue(activity.isFinishing());
    }
}

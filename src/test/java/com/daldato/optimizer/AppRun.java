/*
 * Launches the app under Robolectric the way the launcher would, against a local BackendStub and
 * CameraStub, then dumps what the main screen shows. It first writes an archive file for
 * BackendStub, sets the app's backend settings and a fake Wi-Fi connection, and waits for the
 * start-up service before building the launcher activity. If the privacy dialog is up, it prints
 * the dialog's texts and agrees. Then it prints every visible text and draws the window into a
 * PNG. Both servers are stopped in finally, so a failing step leaves no server running.
 */
package com.daldato.optimizer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.iot.privacymanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import stubs.BackendStub;
import stubs.CameraStub;

/**
 * Starts the app in its host, Robolectric, with the stand-ins running: from the launcher activity
 * through the manifest's Application. It prints the main screen's visible texts and saves a
 * screenshot to target/main-screen.png. Not part of the tests: run it with the README's command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRun {
    @Test
    public void run() throws Exception {
        File archive = new File("target/run/update.apk");
        // target/run may not exist yet, and Files.write fails without its parent directory.
        archive.getParentFile().mkdirs();
        // Only the size matters to this run: 64 * 1024 gives a 65536-byte file.
        Files.write(archive.toPath(), new byte[64 * 1024]);
        // Port 0 is passed, and the real address is read later through url() and port(), which
        // TestSupport.pointAt turns into settings.
        BackendStub backend = new BackendStub(archive, 2, "2.0").start(0);
        CameraStub camera = CameraStub.start(0, "Demo IP camera");
        try {
            // The settings and the Wi-Fi state are in place before the app's start work is
            // awaited.
            TestSupport.pointAt(backend, camera);
            TestSupport.wifi("Home Wi-Fi");
            TestSupport.awaitStart();

            Application app = RuntimeEnvironment.getApplication();
            // The activity class comes from the manifest's launcher entry and is resolved by name,
            // so the run follows whatever screen the manifest launches.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = Robolectric.buildActivity(Class.forName(
                    launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                    .setup().get();
            // Runs the tasks the activity posted, such as the privacy dialog, before anything is
            // inspected.
            shadowOf(Looper.getMainLooper()).idle();

            // The first start asks for the privacy agreement; the run agrees as a user would.
            Dialog dialog = ShadowDialog.getLatestDialog();
            // getLatestDialog returns null when no dialog was created, and it can return a dialog
            // that is no longer showing, so both are checked.
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== dialog ==");
                printTexts(dialog.getWindow().getDecorView());
                // Idling again lets the dialog close and the main screen react to the agreement
                // before it is printed.
                dialog.findViewById(R.id.ok_btn).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }

            System.out.println("== main screen ==");
            View screen = activity.getWindow().getDecorView();
            printTexts(screen);
            // The bitmap takes the decor view's laid-out size; at xhdpi (2 px per dp) the w360dp
            // qualifier makes it 720 px wide.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                    Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File png = new File("target/main-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
        } finally {
            backend.stop();
            camera.stop();
        }
    }

    /**
     * Depth-first walk in child order that prints each visible TextView with non-empty text;
     * buttons are TextViews, so their labels print as well.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()
                && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

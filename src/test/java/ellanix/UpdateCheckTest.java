package ellanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.baidu.iot.privacymanager.R;
import com.daldato.optimizer.TestSupport;
import com.daldato.optimizer.engine.EngineIntentService;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import stubs.BackendStub;

/**
 * The update check against the backend stand-in, from the main screen's menu and from the start.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendStub backend;

    private void backend(int versionCode) throws Exception {
        File archive = tmp.newFile("u.apk");
        Files.write(archive.toPath(), new byte[3000]);
        backend = new BackendStub(archive, versionCode, "2.0").start(0);
        TestSupport.pointAt(backend);
        TestSupport.wifi("x");
    }

    /** Menu, Check for update: the checking dialog, then the dialog of the result. */
    private Dialog check() throws Exception {
        Activity main = TestSupport.mainScreen();
        TestSupport.menu(main).getChildAt(3).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.update_msg_checking_updates),
                text(loading, R.id.ios_progress_msg));
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != loading);
        assertFalse(loading.isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void newerVersionShowsUpdateDialog() throws Exception {
        backend(2);
        Dialog dialog = check();
        assertEquals("Version 2.0, 2.93 KB", text(dialog, R.id.update_new_version_name_size));
        assertEquals("A new version is ready with fixes and improvements.",
                text(dialog, R.id.update_new_version_description));
        assertEquals("Update now", text(dialog, R.id.update_new_version_btn));
    }

    @Test
    public void sameVersionShowsNoUpdateWithInstalledName() throws Exception {
        backend(1);
        assertEquals("You have the latest version (1.0).", text(check(), R.id.message));
    }

    @Test
    public void networkErrorOffersRetry() throws Exception {
        backend(2);
        backend.secret("not the app's");
        Dialog failed = check();
        assertEquals(app.getString(R.string.update_title_checking_failure), text(failed, R.id.title));
        backend.secret(ApiConfig.appSecret);
        failed.findViewById(R.id.ok_btn).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog()
                .findViewById(R.id.update_new_version_btn) != null);
    }

    @Test
    public void launchCheckOffersUpdateAtStart() throws Exception {
        backend(2);
        backend.updateMode(1);
        TestSupport.awaitStart();
        Robolectric.buildService(EngineIntentService.class,
                shadowOf(app).peekNextStartedService()).create().startCommand(0, 1);
        TestSupport.waitFor(() -> UpdateHelper.getCachedInfo(app) != null);
        Activity main = TestSupport.mainScreen();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertNotNull(offer.findViewById(R.id.update_new_version_btn));
        assertEquals(View.VISIBLE,
                TestSupport.menu(main).getChildAt(3).findViewById(R.id.mark).getVisibility());
    }
}

package ellanix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.widget.ProgressBar;

import com.baidu.iot.privacymanager.R;
import com.daldato.optimizer.PackageChangeReceiver;
import com.daldato.optimizer.TestSupport;
import com.daldato.optimizer.update.DownloadActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

import stubs.BackendStub;

/**
 * The update archive's download from the backend stand-in, its checks and its install.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager nm = shadowOf(app.getSystemService(NotificationManager.class));
    private final UpdateManager updateManager = UpdateManager.getInstance(app);
    private final int[] result = {-1};
    private File archive;
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The archive's folder is fixed when the app's class loads, so it outlives a test.
        updateManager.getArchiveFile().delete();
        archive = tmp.newFile("u.apk");
        byte[] bytes = new byte[20000];
        bytes[7] = 7;
        Files.write(archive.toPath(), bytes);
        backend = new BackendStub(archive, 2, "2.0").start(0);
        TestSupport.pointAt(backend);
        TestSupport.wifi("x");
        TestSupport.awaitStart();
        // The result of the download's method-complete broadcast.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("method-complete".equals(intent.getStringExtra("extra-method"))) {
                    result[0] = intent.getIntExtra("extra-result", -1);
                }
            }
        }, new IntentFilter(UpdateManager.ACTION_PROGRESS));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private Intent opened(int id) {
        return shadowOf(nm.getNotification(id).contentIntent).getSavedIntent();
    }

    @Test
    public void downloadFromMenuThenInstall() throws Exception {
        Activity main = TestSupport.mainScreen();
        TestSupport.menu(main).getChildAt(3).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog()
                .findViewById(R.id.update_new_version_btn) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.update_new_version_btn).performClick();
        TestSupport.waitFor(() -> result[0] == 0);
        assertTrue(UpdatePrefs.isUpdatePending(app));
        assertArrayEquals(Files.readAllBytes(archive.toPath()),
                Files.readAllBytes(updateManager.getArchiveFile().toPath()));
        // The finished download no longer blocks the menu's check.
        TestSupport.menu(main).getChildAt(3).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        // Cancelled once drawn: a loading view cancelled before it is drawn animates on forever.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .isAttachedToWindow());
        ShadowDialog.getLatestDialog().cancel();

        // The installer, and the notification of the update waiting for it.
        ResolveInfo installer = new ResolveInfo();
        installer.activityInfo = new ActivityInfo();
        installer.activityInfo.packageName = "installer";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                updateManager.getInstallIntents(updateManager.getArchiveFile()).get(0).intent, installer);
        Activity download = Robolectric.buildActivity(DownloadActivity.class, opened(4)).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.update_new_version_btn).performClick();

        Intent install = shadowOf(download).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        assertEquals("content://com.baidu.iot.privacymanager.appupdate.provider/update.apk",
                install.getDataString());
        assertFalse(UpdatePrefs.isUpdatePending(app));
    }

    @Test
    public void archiveWithWrongMd5IsDropped() throws Exception {
        assertTrue(updateManager.refresh());
        byte[] changed = Files.readAllBytes(archive.toPath());
        changed[7] = 8;
        Files.write(archive.toPath(), changed);
        updateManager.requestDownload();
        TestSupport.waitFor(() -> result[0] == UpdateManager.RESULT_FAILED);
        assertFalse(updateManager.getArchiveFile().exists());
        assertFalse(UpdatePrefs.isUpdatePending(app));
        assertNotNull(nm.getNotification(UpdateManager.NOTIFY_FAILED));
        assertNull(nm.getNotification(UpdateManager.NOTIFY_PENDING));
    }

    @Test
    public void cancelFromProgressDialogStopsDownload() throws Exception {
        // A server that sends half of the archive and the rest only when released.
        CountDownLatch release = new CountDownLatch(1);
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try (Socket socket = server.accept()) {
                OutputStream out = socket.getOutputStream();
                out.write("HTTP/1.0 200 OK\r\n\r\n".getBytes());
                out.write(new byte[1000]);
                out.flush();
                release.await();
                out.write(new byte[1000]);
            } catch (Exception ignored) {
            }
        }).start();
        UpdateInfoStore.getInstance(app).save(app, new JSONObject(
                "{versionCode:2,versionName:'2.0',fileInfo:{'update-file-size':'2000','update-file-md5':'"
                + Md5Utils.md5(new byte[2000]) + "','update-file-url':'http://127.0.0.1:"
                + server.getLocalPort() + "/a'}}"));
        updateManager.requestDownload();
        TestSupport.waitFor(() -> nm.getNotification(1) != null
                && opened(1).getIntExtra("percent", 0) == 50);

        Activity dialog = Robolectric.buildActivity(DownloadActivity.class, opened(1)).setup().get();
        assertEquals(50, ((ProgressBar) ShadowDialog.getLatestDialog()
                .findViewById(R.id.progress_bar)).getProgress());
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        assertTrue(dialog.isFinishing());
        release.countDown();
        TestSupport.waitFor(() -> result[0] == UpdateManager.RESULT_CANCELLED);
        server.close();
        assertFalse(updateManager.getArchiveFile().exists());
        assertFalse(UpdatePrefs.isUpdatePending(app));
        assertNull(nm.getNotification(UpdateManager.NOTIFY_DOWNLOAD));
    }

    @Test
    public void ownPackageAddedAtCachedVersionDropsUpdate() throws Exception {
        UpdateInfoStore store = UpdateInfoStore.getInstance(app);
        store.save(app, new JSONObject("{versionCode:2,versionName:'2.0',fileInfo:{}}"));
        Files.write(updateManager.getArchiveFile().toPath(), new byte[1]);
        UpdatePrefs.setUpdatePending(app, true);
        // Robolectric leaves the manifest's data scheme out of the receiver's filter, so the
        // broadcasts go to the receiver directly.
        PackageChangeReceiver receiver = new PackageChangeReceiver();
        Intent own = new Intent(Intent.ACTION_PACKAGE_ADDED,
                Uri.parse("package:" + app.getPackageName()));
        Intent other = new Intent(own).setData(Uri.parse("package:other.app"));
        receiver.onReceive(app, own);
        receiver.onReceive(app, other);
        assertNotNull(store.getUpdateInfo());

        // The installed version 1 reaches the cached version 1.
        store.save(app, new JSONObject("{versionCode:1,versionName:'1.0',fileInfo:{}}"));
        receiver.onReceive(app, other);
        assertNotNull(store.getUpdateInfo());
        receiver.onReceive(app, own);
        assertNull(store.getUpdateInfo());
        assertFalse(updateManager.getArchiveFile().exists());
        assertFalse(UpdatePrefs.isUpdatePending(app));
    }
}

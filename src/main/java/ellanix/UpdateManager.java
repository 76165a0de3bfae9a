/*
 * Runs the app's update cycle. checkForUpdate, or refresh on the caller's thread, fetches the
 * backend answer through fetchUpdate, which stores it in UpdateInfoStore or clears it. download
 * reads the cached answer, streams the archive to one fixed file on a worker thread and verifies
 * it with isArchiveReady; finishDownload then posts notifications and a method-complete broadcast.
 * getInstallIntents turns the verified archive into a content URI served by ProviderRegistry. The
 * cancel flags and the downloading guard are volatile fields shared between the callers' threads
 * and the workers.
 */
package ellanix;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.baidu.iot.privacymanager.R;
import com.daldato.backend.DXBackendConfig;
import com.daldato.optimizer.update.DownloadActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The update manager: it asks the backend for a newer version, downloads and checks the archive,
 * and gives the intents that install it. Results reach the screens as broadcasts that only holders
 * of &lt;package&gt;.permission.UPDATE receive.
 */
public class UpdateManager {
    public static final String ACTION_UI_CALLBACK = "com.daldato.appupdate.intent.UPDATE_UICMD_CALLBACK";
    public static final String ACTION_PROGRESS = "com.daldato.appupdate.DOWNLOAD_PROGRESS_LISTENER";
    public static final String ARCHIVE_TYPE = "application/vnd.android.package-archive";

    /** extra-result of method-complete. 2, paused, is never sent here. */
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAILED = 1;
    public static final int RESULT_CANCELLED = 3;

    /** Notification ids: download status, download failed, update waiting to be installed. */
    public static final int NOTIFY_DOWNLOAD = 1;
    public static final int NOTIFY_FAILED = 3;
    public static final int NOTIFY_PENDING = 4;

    private static final String CHANNEL = "update";

    /**
     * One instance per application context, replaced if a different application context is passed;
     * getInstance is synchronized, so two threads never create two at once.
     */
    private static UpdateManager instance;

    private final Context context;
    /**
     * volatile because the worker threads read these flags while the cancel methods set them from
     * other threads.
     */
    private volatile boolean checkCancelled;
    private volatile boolean downloading;
    private volatile boolean downloadCancelled;

    private UpdateManager(Context context) {
        this.context = context;
    }

    public static synchronized UpdateManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new UpdateManager(app);
        }
        return instance;
    }

    /**
     * Asks the backend on a worker thread and broadcasts method-onUpdateAvailable,
     * method-onNoUpate or method-onNetworkError, unless cancelCheck() came first.
     */
    public void checkForUpdate() {
        // Reset before the thread starts, so a cancel from an earlier check does not silence this
        // one.
        checkCancelled = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String method;
                try {
                    // An answer with update 1 gives method-onUpdateAvailable; any other value
                    // gives method-onNoUpate.
                    method = fetchUpdate() ? "method-onUpdateAvailable" : "method-onNoUpate";
                } catch (IOException | JSONException e) {
                    Logger.logWarningWithException("UpdateManager", "update check failed", e);
                    method = "method-onNetworkError";
                }
                // A cancel skips only the broadcast; the answer has already been stored or cleared
                // by then.
                if (!checkCancelled) {
                    sendCallback(method);
                }
            }
        }).start();
    }

    public void cancelCheck() {
        checkCancelled = true;
    }

    /**
     * The same check on the calling thread, with no broadcast. False when the backend gave no
     * answer.
     */
    boolean refresh() {
        // True for any parsed answer, whether or not it offers a version, so the retries in
        // SdkLauncher stop at the first answer.
        try {
            fetchUpdate();
            return true;
        } catch (IOException | JSONException e) {
            return false;
        }
    }

    /**
     * Stores the backend's answer; true when it offers a newer version.
     */
    private boolean fetchUpdate() throws IOException, JSONException {
        JSONObject answer = new JSONObject(
                ApiRequestSigner.fetch(context, DXBackendConfig.getUpdateUrl(), null));
        UpdateInfoStore store = UpdateInfoStore.getInstance(context);
        // A missing or different update value clears the stored answer, so the screens stop
        // offering a version the backend no longer offers.
        if (answer.optInt("update") != 1) {
            store.clear();
            return false;
        }
        // save throws JSONException when the answer lacks versionCode, versionName or fileInfo,
        // and the callers treat that as a failed check.
        store.save(context, answer);
        return true;
    }

    /**
     * The user closed the update dialog.
     */
    public void cancelUpdate() {
        // Only counts the event; no check or download is cancelled and no file is deleted.
        trackEvent("dl-cancel");
    }

    /**
     * Where the archive of the cached update is kept.
     */
    public File getArchiveFile() {
        // Always the same path, so each new download overwrites the previous archive.
        return FileUtils.getFileIn(StoragePaths.BASE_DIR + "update/", "update.apk");
    }

    /**
     * True when the archive is there with the size and MD5 of the cached update.
     */
    public boolean isArchiveReady() {
        UpdateInfo info = UpdateHelper.getCachedInfo(context);
        File archive = getArchiveFile();
        // The size is compared before any hashing; a missing or unparsable size gives -1, which no
        // file length equals, so such an answer never counts as ready.
        if (info == null || !archive.isFile()
                || archive.length() != FormatUtils.parseLong(info.fileInfo.get("update-file-size"), -1)) {
            return false;
        }
        try {
            // The whole archive is read into memory to hash it; the comparison ignores case, so
            // hex digits in either case match.
            return Md5Utils.md5(Files.readAllBytes(archive.toPath()))
                    .equalsIgnoreCase(info.fileInfo.get("update-file-md5"));
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The intents that can install archive, through the app-update provider.
     */
    public List<ResolvableIntent> getInstallIntents(File archive) {
        // The URI's only path segment is the archive's file name, which is exactly what
        // ProviderRegistry.openFile accepts.
        Uri uri = new Uri.Builder().scheme("content").authority(ProviderRegistry.getAuthority())
                .appendPath(archive.getName()).build();
        List<ResolvableIntent> intents = new ArrayList<ResolvableIntent>();
        // Install-package comes first and view second; both carry the read grant so the receiving
        // app can open the URI.
        for (String action : new String[] {Intent.ACTION_INSTALL_PACKAGE, Intent.ACTION_VIEW}) {
            Intent intent = new Intent(action);
            intent.setDataAndType(uri, ARCHIVE_TYPE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intents.add(new ResolvableIntent(intent));
        }
        return intents;
    }

    /**
     * Downloads the archive of the cached update, keeping what is already there.
     */
    public void requestDownload() {
        download(false);
    }

    /**
     * Downloads the archive of the cached update anew.
     */
    public void startDownload() {
        download(true);
    }

    public void cancelDownload() {
        downloadCancelled = true;
    }

    /**
     * synchronized together with the downloading check, so two calls at once start only one
     * worker. A call while a download runs, or with no cached answer, does nothing and sends no
     * broadcast.
     */
    private synchronized void download(final boolean fresh) {
        final UpdateInfo info = UpdateHelper.getCachedInfo(context);
        if (downloading || info == null) {
            return;
        }
        downloading = true;
        // Reset at start, so a cancel made while no download was running is forgotten.
        downloadCancelled = false;
        sendCallback("method-onStartDownload");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // An IOException leaves RESULT_FAILED in place, so finishDownload still runs after
                // a network failure.
                int result = RESULT_FAILED;
                try {
                    result = fetchArchive(info, fresh);
                } catch (IOException e) {
                    Logger.logWarningWithException("UpdateManager", "download failed", e);
                }
                finishDownload(result);
            }
        }).start();
    }

    private int fetchArchive(UpdateInfo info, boolean fresh) throws IOException {
        File archive = getArchiveFile();
        // Without fresh, an archive already on disk that verifies is reported as a success with no
        // request at all; startDownload skips this check.
        if (!fresh && isArchiveReady()) {
            return RESULT_SUCCESS;
        }
        // An unknown size becomes 0, which turns off the progress updates below because they need
        // a positive size.
        long size = FormatUtils.parseLong(info.fileInfo.get("update-file-size"), 0);
        sendProgress("method-start", 0, size);
        HttpURLConnection conn = (HttpURLConnection) new URL(info.fileInfo.get("update-file-url"))
                .openConnection();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = conn.getInputStream();
            out = new FileOutputStream(archive);
            byte[] buffer = new byte[8192];
            long done = 0;
            int percent = -1;
            int n;
            // The cancel flag is checked before each read, so a cancel takes effect within one
            // 8192-byte buffer.
            while (!downloadCancelled && (n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                // Updates go out only when the whole percent changes. Example: with size
                // 2,000,000, the first 8192 bytes give 0, which differs from the starting -1, so 0
                // is sent; 1 follows once 20,000 bytes are in. That makes at most 101 updates.
                if (size > 0 && done * 100 / size != percent) {
                    percent = (int) (done * 100 / size);
                    sendProgress("method-progress", done, size);
                    notifyDownload(percent);
                }
            }
        } finally {
            // The finally block closes both streams and the connection even when a read or write
            // throws.
            FileUtils.closeQuietly(in);
            FileUtils.closeQuietly(out);
            conn.disconnect();
        }
        if (downloadCancelled) {
            // The partial file is deleted, so nothing half-written stays at the archive path.
            archive.delete();
            return RESULT_CANCELLED;
        }
        // Checking against the cached answer's size and MD5 catches short or altered downloads; a
        // mismatch deletes the file.
        if (!isArchiveReady()) {
            Logger.logWarning("UpdateManager", "archive does not match its size and MD5");
            archive.delete();
            return RESULT_FAILED;
        }
        return RESULT_SUCCESS;
    }

    private void finishDownload(int result) {
        NotificationManager nm = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        // The progress notification is removed for every result; a cancel adds no other
        // notification.
        nm.cancel(NOTIFY_DOWNLOAD);
        if (result == RESULT_SUCCESS) {
            // The archive waits for the user, who installs it from the update dialog.
            UpdatePrefs.setUpdatePending(context, true);
            Intent intent = new Intent(context, DownloadActivity.class);
            intent.setAction(context.getPackageName() + ".action.UPDATE");
            nm.notify(NOTIFY_PENDING, buildNotification(R.string.update_notify_ready, intent));
        } else if (result == RESULT_FAILED) {
            nm.notify(NOTIFY_FAILED, buildNotification(R.string.update_notify_failed, null));
        }
        // Cleared before the completion broadcast, so a receiver that reacts to method-complete
        // can start a new download.
        downloading = false;
        // The upgrade that method-onStartDownload began is over, so the update check runs again.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UpdateDialogManager.getInstance().finishUpgrade();
            }
        });
        // method-complete carries the result code; unlike the other progress broadcasts it has no
        // byte counts.
        Intent complete = new Intent(ACTION_PROGRESS);
        complete.putExtra("extra-method", "method-complete");
        complete.putExtra("extra-result", result);
        send(complete);
    }

    /**
     * The status notification, which opens the download's progress dialog.
     */
    private void notifyDownload(int percent) {
        // Each update replaces the notification with the same id; because every pending intent
        // uses request code 0, FLAG_UPDATE_CURRENT puts the newest percent into the existing one.
        Intent intent = new Intent(context, DownloadActivity.class);
        intent.putExtra("percent", percent);
        Notification notification = buildNotification(R.string.update_notify_downloading, intent);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(NOTIFY_DOWNLOAD, notification);
    }

    private Notification buildNotification(int textRes, Intent intent) {
        NotificationManager nm = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // Channels exist from Android O; creating the channel again on each build keeps the
        // existing channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL,
                    context.getString(R.string.update_title_update_tip),
                    NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(R.drawable.app_icon)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(textRes))
                .setAutoCancel(true);
        // The failure notification has no intent, so a tap does nothing beyond the auto-cancel.
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        return builder.build();
    }

    private void sendProgress(String method, long bytesSoFar, long fileSize) {
        Intent intent = new Intent(ACTION_PROGRESS);
        intent.putExtra("extra-method", method);
        intent.putExtra("extra-bytesSoFar", bytesSoFar);
        intent.putExtra("extra-file-size", fileSize);
        send(intent);
    }

    private void sendCallback(String method) {
        Intent intent = new Intent(ACTION_UI_CALLBACK);
        intent.putExtra("extra-method", method);
        send(intent);
    }

    private void send(Intent intent) {
        // The package limits delivery to this app, and the permission further limits it to
        // receivers that hold it.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent, context.getPackageName() + ".permission.UPDATE");
    }

    public void trackEvent(String event) {
        // Example: trackEvent("dl-cancel") adds 1 to the counter "dx_update/dl-cancel".
        StatsReporter.getInstance(context).report("dx_update", event, 1);
    }

    public void reportEvent(String event, Map<String, String> params) {
        // Each call appends one record, built from params, to the array kept under "dx_update/" +
        // event + "/records".
        StatsReporter.getInstance(context).report("dx_update/" + event, new JSONObject(params));
    }
}

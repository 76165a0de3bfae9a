/*
 * Runs in one of two modes chosen by the intent action. With the update action it shows the cached
 * update prompt, records an event, clears the pending update flag and waits for onResult to close
 * it. Otherwise it shows a download progress dialog and registers a receiver for progress
 * broadcasts. Each broadcast becomes a percent or a finish request, passed as a Message through
 * the handler and applied in handleMessage. onDestroy unregisters the receiver and dismisses the
 * dialog.
 */
package com.daldato.optimizer.update;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.baidu.iot.privacymanager.R;

import ellanix.BaseActivity;
import ellanix.ConfirmDialog;
import ellanix.UiHandler;
import ellanix.UpdateDialogManager;
import ellanix.UpdateManager;
import ellanix.UpdatePrefs;

public class DownloadActivity extends BaseActivity implements UiHandler.MessageCallback, UpdateDialogManager.UpdateResultListener {
    private ProgressReceiver progressReceiver;
    private ConfirmDialog progressDialog;
    private Handler handler;
    private UpdateManager updateManager;
    /**
     * Last known percent, seeded from the "percent" extra and kept when a progress broadcast
     * carries no usable sizes.
     */
    private int progress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String action = getIntent().getAction();
        if ("com.baidu.iot.privacymanager.action.UPDATE".equals(action)) {
            UpdateDialogManager.getInstance().showCachedUpdate(DownloadActivity.this, true, this);
            UpdateManager.getInstance(this).trackEvent("dl-stu");
            UpdatePrefs.setUpdatePending(DownloadActivity.this, false);
        } else {
            // handler, progressDialog and progressReceiver are created only in this branch, so the
            // receiver's handlers, which run only once it is registered, find them set.
            progress = getIntent().getIntExtra("percent", 0);

            handler = new UiHandler(this);
            updateManager = UpdateManager.getInstance(getApplicationContext());

            String msg = getString(R.string.update_download_message, getString(R.string.app_name));
            progressDialog = new ConfirmDialog(DownloadActivity.this);
            progressDialog.setTitle(R.string.update_title_download);
            progressDialog.setMessage(msg);
            progressDialog.setMaxProgress(100);
            progressDialog.setProgress(progress);
            progressDialog.setPositiveButton(R.string.update_download_cancel, new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Cancel stops the download, clears both the download and failure
                    // notifications and ends the upgrade flow, while the continue button only
                    // closes the activity.
                    updateManager.cancelDownload();
                    NotificationManager managerNotification = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    // status notification and download failure notification
                    managerNotification.cancel(UpdateManager.NOTIFY_DOWNLOAD);
                    managerNotification.cancel(UpdateManager.NOTIFY_FAILED);
                    UpdateDialogManager.getInstance().finishUpgrade();
                    finish();
                }
            });
            progressDialog.setNegativeButton(R.string.update_download_continue, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }

            });
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
            progressDialog.show();

            progressReceiver = new ProgressReceiver();
            IntentFilter filter = new IntentFilter("com.daldato.appupdate.DOWNLOAD_PROGRESS_LISTENER");
            String perm = this.getPackageName() + ".permission.UPDATE";
            // Only broadcasts from senders holding the app's UPDATE permission are delivered, and
            // with a null scheduler they run on the main thread.
            registerReceiver(progressReceiver,filter, perm, null);
        }
    }

    @Override
    public void onResult(int type, boolean downloaded) {
        // Avoids finishing again when the activity is already closing.
        if (!isFinishing()) {
            finish();
        }
    }

    public void handleStart(Intent intent) {
        long downloadedSize = intent.getLongExtra("extra-bytesSoFar", 0L);
        long fileSize = intent.getLongExtra("extra-file-size", 0L);
        int progress = 0;
        // Long arithmetic, multiplied before dividing: 2,500,000 of 10,000,000 bytes gives 25, and
        // an unknown size of 0 gives 0 instead of dividing by zero.
        if (fileSize > 0) {
            progress = (int) (downloadedSize * 100 / fileSize);
        }
        this.updateProgress(progress);
    }

    public void handleProgress(Intent intent) {
        long downloadedSize = intent.getLongExtra("extra-bytesSoFar", 0L);
        long fileSize = intent.getLongExtra("extra-file-size", 0L);
        // Unlike handleStart, missing sizes or zero bytes keep the previous percent rather than
        // resetting it to 0.
        if (fileSize > 0 && downloadedSize > 0) {
            progress = (int) (downloadedSize * 100 / fileSize);
        }
        this.updateProgress(progress);
    }

    public void handleComplete(Intent intent) {
        int result = intent.getIntExtra("extra-result", 0);
        // 2: download paused by the app, the dialog stays open
        if (result != 2) {
            // Any other result sends message 1, which closes the activity.
            handler.sendEmptyMessage(1);
        }
    }

    private void updateProgress(int progress) {
        this.progress = progress;
        // Message 2 carries the percent in arg1; the dialog itself is changed only in
        // handleMessage.
        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = progress;
        handler.sendMessage(msg);
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages arriving after finish was requested are dropped, so the closing dialog is not
        // touched.
        if (!isFinishing()) {
            switch (msg.what) {
                case 2:
                    progressDialog.setProgress(msg.arg1);
                    break;
                case 1:
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // In update mode the receiver and dialog were never created, hence the null checks.
        if (progressReceiver != null) {
            unregisterReceiver(progressReceiver);
            progressReceiver = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    class ProgressReceiver extends BroadcastReceiver {

        private ProgressReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.daldato.appupdate.DOWNLOAD_PROGRESS_LISTENER".equals(intent.getAction())) {
                String method = intent.getStringExtra("extra-method");
                // Any other method value is ignored.
                if ("method-start".equals(method)) {
                    handleStart(intent);
                } else if ("method-progress".equals(method)) {
                    handleProgress(intent);
                } else if ("method-complete".equals(method)) {
                    handleComplete(intent);
                }
            }
        }
    }
}

/*
 * Receives update-UI callback broadcasts and forwards them to the UpdateDialogManager singleton,
 * using the activity given at construction. The "extra-method" extra selects the step: a network
 * error shows the failure dialog, an available update shows the update dialog, no update shows a
 * notice, and a download start marks the upgrade as running. Other listed methods, unknown methods
 * and broadcasts with any other action do nothing.
 */
package ellanix;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast Receiver used to handle Update UI callback.
 *
 */
public class UpdateReceiver extends BroadcastReceiver {
    /**
     * Every dialog raised here is shown against this activity, which is held for the receiver's
     * lifetime.
     */
    private Activity activity;

    public UpdateReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"com.daldato.appupdate.intent.UPDATE_UICMD_CALLBACK".equals(intent.getAction())) {
            return;
        }

        String methodName = intent.getStringExtra("extra-method");

        if ("method-onNetworkError".equals(methodName)) {
            // 网络错误
            UpdateDialogManager.getInstance().showCheckFailed(activity);
        } else if ("method-onUpdateAvailable".equals(methodName)) {
            // 有更新
            UpdateInfo info = UpdateHelper.getCachedInfo(context);

            // The cached info is dereferenced without a null check, so the cache must hold update
            // info when this method arrives.
            UpdateManager.getInstance(context).trackEvent("dl-ck");
            // Auto-download is always false for a broadcast-driven update dialog.
            UpdateDialogManager.getInstance()
                    .showNormalUpdate(activity, info.versionCode,
                            info.versionName,
                            info.message,
                            info.updateType,
                            info.fileInfo, false);
        } else if ("method-onNoUpate".equals(methodName)) {
            // 无更新
            UpdateDialogManager.getInstance().showNoUpdate(activity);
        } else if ("method-onStartDownload".equals(methodName)) {
            // 开始下载更新包
            UpdateDialogManager.getInstance().startUpgrade();
        } else if ("method-onNoUpdateAvailable".equals(methodName)
                || "method-onArchiveNotFound".equals(methodName)
                || "method-onInvalidArchive".equals(methodName)
                || "method-onVersionOld".equals(methodName)) {
            // 不需要处理
        } else if ("method-onStartToInstall".equals(methodName)) {
            // 不需要处理
        }
    }
}

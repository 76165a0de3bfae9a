/*
 * Drives the update UI for an activity. checkUpdate shows a checking spinner and starts an update
 * check, and the result then arrives through showCheckFailed, showNoUpdate or showNormalUpdate,
 * each of which closes the spinner and shows a dialog. The singleton shares three pieces of state
 * across these calls: the latest result listener, the spinner dialog, and an upgrading flag that
 * startUpgrade sets to stop new checks. Update-dialog buttons route to
 * UpdateHelper.handleUpdateAction, whose callback reaches the listener through notifyResult.
 */
package ellanix;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.iot.privacymanager.R;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dialog used to show update dialog
 * 
 */
public class UpdateDialogManager {
    /**
     * volatile is needed so the double-checked locking in getInstance never publishes a partly
     * built instance.
     */
    private static volatile UpdateDialogManager sInstance;

    public static UpdateDialogManager getInstance() {
        if (sInstance == null) {
            synchronized (UpdateDialogManager.class) {
                if (sInstance == null) {
                    sInstance = new UpdateDialogManager();
                }
            }
        }

        return sInstance;
    }

    private Dialog progressDialog;
    private UpdateResultListener callback = null;
    /**
     * While this is true, checkUpdate only stores the listener and returns. Only finishUpgrade
     * clears it.
     */
    private boolean upgrading = false;

    public void startUpgrade() {
        upgrading = true;
    }

    public void finishUpgrade() {
        upgrading = false;
    }

    public void checkUpdate(final Activity activity, final UpdateResultListener listener) {
        // The listener is stored before the early returns, so even an ignored check replaces the
        // previous listener.
        callback = listener;

        if (upgrading) {
            Logger.logWarning("UpdateDialogHelper", "upgrade is in progress");

            return;
        }

        // With no network, only a tip dialog is shown. No check starts, and the listener is not
        // called.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.setTitle(R.string.common_dialog_title_tip);
            dialog.setMessage(R.string.common_msg_no_network_available);
            dialog.setPositiveButton(0, null);
            dialog.show();

            return;
        }

        // The spinner must exist before the check starts so that the result dialogs can close it
        // through dismissDialog.
        showCheckingDialog(activity);
        UpdateManager.getInstance(activity).checkForUpdate();
    }

    public void showCachedUpdate(final Activity activity, boolean autoDownload,
            final UpdateResultListener listener) {
        callback = listener;

        // With no cached update info, nothing is shown and the listener is not called.
        UpdateInfo info = UpdateHelper.getCachedInfo(activity);
        if (info != null) {
            showNormalUpdate(activity, info.versionCode, info.versionName, info.message, info.updateType,
                    info.fileInfo, autoDownload);
        }
    }

    private void showCheckingDialog(final Activity activity) {
        final Dialog dialog = new LoadingDialog(activity, R.string.update_msg_checking_updates);

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling the spinner, for example with the back key, also cancels the running
                // check.
                UpdateManager.getInstance(activity).cancelCheck();
            }
        });

        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 屏蔽搜索键
                if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                    // Returning true consumes the search key, so the dialog ignores it.
                    return true;
                }

                return false;
            }
        });

        dialog.show();
        // Kept so that dismissDialog can close the spinner when a result arrives.
        progressDialog = dialog;
    }

    private void resumeAction(final Activity activity, int action) {
        UpdateCallback updateCallback = new UpdateCallback() {

            @Override
            public void onCallback(Object... params) {
                // handleUpdateAction calls back with the update type first and a downloaded flag
                // second. It does not call back when it launches an installer directly.
                int action = (Integer) params[0];
                boolean downloaded = (Boolean) params[1];
                notifyResult(action, downloaded);
            }
        };

        UpdateHelper.handleUpdateAction(activity, action, updateCallback);
    }

    public void showCheckFailed(final Activity activity) {
        // The early return happens only when a listener is set and the activity is finishing. In
        // that case the spinner is also left open.
        if (callback != null && activity.isFinishing()) {
            return;
        }

        dismissDialog();

        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setTitle(R.string.update_title_checking_failure);
        dialog.setMessage(R.string.update_msg_network_busy);
        dialog.setPositiveButton(R.string.update_retry, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the check without the network and upgrading checks that
                // checkUpdate performs.
                showCheckingDialog(activity);
                UpdateManager.getInstance(activity).checkForUpdate();
            }
        });
        dialog.setNegativeButton(0, null);
        dialog.show();
    }

    public void showNoUpdate(final Activity activity) {
        if (callback != null && activity.isFinishing()) {
            return;
        }

        dismissDialog();

        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setTitle(R.string.common_dialog_title_tip);
        dialog.setMessage(
                activity.getString(R.string.update_msg_no_updates,
                        getVersionName(activity)));
        dialog.setPositiveButton(0, null);
        dialog.show();
    }

    private String getVersionName(Context context) {
        String packageName = context.getPackageName();
        PackageManager manager = context.getPackageManager();
        PackageInfo packageInfo;
        // Returns "" when the package lookup fails; otherwise returns the platform versionName,
        // which may be null.
        String versionName = "";

        try {
            packageInfo = manager.getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    public void showUpdateDialog(final Context context, final Activity activity, String title,
            String versionAndSize, String intro, String button, int cancelIcon,
            final int updateType, final boolean autoDownload,
            View.OnClickListener startDownloadListener, View.OnClickListener cancelDownloadListener,
            DialogInterface.OnCancelListener cancelListener, final String pkgname) {
        // context builds the dialog. activity, when non-null, is finished on dismiss. pkgname
        // serves as the tag for recordStat and controls whether the close button shows.
        final ConfirmDialog dialog = new ConfirmDialog(context);

        if (TextUtils.isEmpty(title)) {
            title = context.getString(R.string.update_title_update_tip);
        }

        dialog.setTitle(Html.fromHtml(title));

        View rawView = dialog.setContentLayout(R.layout.dx_update_dialog);
        TextView updateVersion = (TextView) rawView
                .findViewById(R.id.update_new_version_name_size);
        TextView updateIntro = (TextView) rawView.findViewById(R.id.update_new_version_description);
        Button startAction = (Button) rawView.findViewById(R.id.update_new_version_btn);

        startAction.setText(Html.fromHtml(button));

        ImageButton cancelButton = dialog.getCloseButton();
        cancelButton.setImageResource(cancelIcon);
        cancelButton.setMaxHeight(32);
        cancelButton.setMaxWidth(32);

        updateVersion.setText(versionAndSize);
        updateIntro.setText(Html.fromHtml(intro));

        // A one-element array lets the anonymous listener record a click. Only the default start
        // listener sets it, and the dismiss listener then logs a cancel stat only when it is still
        // false.
        final boolean[] clicked = { false };
        if (startDownloadListener == null) {
            startAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UpdateHelper.handleUpdateAction(context, updateType, null);
                    clicked[0] = true;
                    UpdateHelper.recordStat(context, pkgname, false, false);
                    dialog.dismiss();
                }
            });
        } else {
            // The tag carries the dialog so that a custom listener can dismiss it, as
            // showNormalUpdate does with v.getTag().
            startAction.setTag(dialog);
            startAction.setOnClickListener(startDownloadListener);
        }

        // For types 1 and 2 the close button is hidden only when pkgname is empty. Other types
        // enable auto mode only when autoDownload is true.
        if (updateType == 1 || updateType == 2) {
            if (TextUtils.isEmpty(pkgname)) {
                cancelButton.setVisibility(View.GONE);
            }
        } else if (autoDownload) {
            dialog.setAutoMode(1);
        }

        if (cancelDownloadListener == null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else {
            cancelButton.setTag(dialog);
            cancelButton.setOnClickListener(cancelDownloadListener);
        }

        dialog.setOnCancelListener(cancelListener);
        // Dismissal follows either button as well as a cancel, and it finishes the activity when
        // one was given.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!clicked[0]) {
                    UpdateHelper.recordStat(context, pkgname, true, false);
                }

                if (activity != null) {
                    activity.finish();
                }
            }
        });
        dialog.show();
        // Recorded after show as a prompt, which also counts one more show for the tag in
        // ShowCountStore.
        UpdateHelper.recordStat(context, pkgname, false, true);
    }

    private void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Cleared so that repeated result calls do not dismiss the same dialog twice.
            progressDialog = null;
        }
    }

    private void notifyResult(int updateType, boolean downloaded) {
        // Without a listener the result is dropped.
        if (callback == null) {
            return;
        }

        callback.onResult(updateType, downloaded);
    }

    public void showNormalUpdate(final Activity activity, int code, String versionName, String msg,
            final int updateType, Map<String, String> fileInfo, final boolean autoDownload) {
        if (callback != null && activity.isFinishing()) {
            return;
        }

        dismissDialog();

        String intro = "";
        String button = "";
        // The size comes from "update-file-size". A missing, unparseable or zero value becomes the
        // 2097152-byte default in parseSizeLimit before formatting.
        String versionSize = activity.getString(R.string.update_msg_normal_update, versionName,
                FormatUtils.formatFileSize(UpdateHelper.parseSizeLimit(fileInfo
                        .get("update-file-size"))));

        // msg is expected to be JSON with diog_msg and diog_btn. On a parse failure or a missing
        // key, the fields not yet read stay "".
        try {
            JSONObject obj = new JSONObject(msg);
            intro = obj.getString("diog_msg");
            button = obj.getString("diog_btn");
        } catch (JSONException ignored) {
        }

        // The activity is passed as the context and the activity argument is null, so dismissing
        // this dialog does not finish it. A null pkgname means recordStat records nothing.
        showUpdateDialog(activity, null, null, versionSize, intro, button,
                R.drawable.update_cancle_icon, updateType,
                autoDownload, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The action runs before the dialog closes, and its callback reports to
                        // the listener.
                        resumeAction(activity, updateType);

                        Dialog dialog = (Dialog) v.getTag();
                        dialog.dismiss();

                        if (autoDownload) {
                            // The stat key tells an auto-download click apart from a manual one.
                            StatsReporter.getInstance(activity).report("dx_update", "uaduc", 1);
                        } else {
                            StatsReporter.getInstance(activity).report("dx_update", "umduc", 1);
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UpdateManager.getInstance(activity).cancelUpdate();

                        // The close button reports downloaded=true. dismiss() does not fire the
                        // cancel listener, so this reports only once.
                        notifyResult(updateType, true);

                        Dialog dialog = (Dialog) v.getTag();
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // The back key or an outside tap cancels the update and reports the same
                        // result as the close button.
                        UpdateManager.getInstance(activity).cancelUpdate();
                        notifyResult(updateType, true);
                    }
                }, null);
    }

    public interface UpdateResultListener {
        /**
         * Called after the result is available.
         */
        void onResult(int action, boolean downloaded);
    }
}

/*
 * Runs a timed device-discovery scan and then shows the devices it found, along with startup
 * privacy consent and app-update prompts. Tapping the scan button while on Wi-Fi clears old
 * results, starts DeviceScanner and a 20-second progress animator, and collects each discovered
 * device into scanResults. The animator's final frame stops the scanner and posts message 4, which
 * builds the result list, reports it and plays the result animation. Losing Wi-Fi or confirming
 * the cancel dialog posts message 1, which stops the scan instead. The flags scanning,
 * scanFinished, wifiConnected and altPosFlag are shared by the click, back, receiver and handler
 * paths and decide what each of them does.
 */
package ellanix;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.iot.privacymanager.R;
import com.daldato.common.ui.view.StickyLayout;
import com.daldato.optimizer.module.feedback.FeedbackNewTopicActivity;
import com.daldato.optimizer.tinycamera.CircleProgressBar;
import com.daldato.optimizer.tinycamera.ScanLightView;
import com.daldato.optimizer.tinycamera.WebBrowserActivity;
import com.daldato.optimizer.ui.DxTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click, sticky-layout, back, handler-callback and update-result listener, so
 * every callback reads and writes the same instance fields.
 */
public class RiskScanActivity extends BaseActivity implements View.OnClickListener,
        StickyLayout.OnGiveUpTouchEventListener, StickyLayout.OnHeaderHeightUpdateListener,
        BackListener, UiHandler.MessageCallback, UpdateDialogManager.UpdateResultListener {

    private static final String TAG = RiskScanActivity.class.getName();

    /**
     * Created lazily by showCancelDialog and reused after that; showScanResult dismisses it if it
     * is still open when results arrive.
     */
    private ConfirmDialog cancelDialog = null;
    /**
     * Created lazily by showWifiDialog and reused on every later tap made without Wi-Fi.
     */
    private ConfirmDialog wifiDialog = null;

    // main view
    private RelativeLayout homeView; // homepage

    /**
     * Cleared when each scan starts and appended to by the scanner's listener. showScanResult
     * reads it both to build the on-screen list and to build the stats JSON.
     */
    private List<DeviceScanner.DeviceInfo> scanResults = new ArrayList<DeviceScanner.DeviceInfo>();
    /**
     * True from the moment a scan starts until message 1 or showScanResult clears it. handleBack,
     * the connectivity receiver and updateSettingButton all branch on it.
     */
    private volatile boolean scanning = false;
    /**
     * True while the result screen is shown and set back to false by resetToIdle. While it is
     * true, the scan button returns to idle instead of scanning, and connectivity broadcasts are
     * ignored.
     */
    private boolean scanFinished;
    /**
     * Read once in initState. It selects the cached-update path in requestUpdate and decides
     * whether the update menu item can carry a check mark.
     */
    private boolean updatePromptAllowed;

    private DxTitleBar titleBar;
    private StickyLayout stickyLayout;
    private FrameLayout stickyHeader;
    private LinearLayout stickyContent;
    private CircleProgressBar scanProgress;
    private CircleProgressBar idleProgress;
    private RelativeLayout scanPanel;
    private LinearLayout riskHeader;
    private TextView wifiText;
    private TextView resultText;
    private TextView tipText;
    private TextView summaryText;
    private FrameLayout progressPanel;
    private Button scanButton;

    private LinearLayout cameraInfoLayout;
    private ScrollView contentScroll;

    private ImageView maskView;
    private ImageView resultOkImage;
    private View classifyView;

    private TextView riskText;
    private TextView recommendText;

    /**
     * Drives the 20-second progress ring. A running animator is the test used by message 1 and
     * onDestroy to tell that a scan is still in progress.
     */
    private ValueAnimator progressAnimator;
    private LinearLayout safeBottomPanel;

    /**
     * Set by handleAltPosition when the cached update names an alt_pos of 0 or 1 that differs from
     * the requested position. While it is set, the next back press runs the update prompt for
     * position 1 instead of finishing.
     */
    private boolean altPosFlag;
    /**
     * Rebuilt by buildAnimatorSet on every showSafeState call, so each result screen gets fresh
     * animators.
     */
    private AnimatorSet animatorSet;
    private ScanLightView scanLightView;
    private BroadcastReceiver updateReceiver;
    /**
     * Written by updateWifiStatus and the connectivity receiver. onClick refuses to start a scan
     * while it is false.
     */
    private boolean wifiConnected;

    /**
     * Made in onCreate; the receivers, animator listener and dialogs post to it. Message 1 cancels
     * the scan, 2 refreshes the Wi-Fi text, 4 shows results, and 5 runs the startup privacy and
     * update check.
     */
    private UiHandler mainHandler;
    /**
     * Registered in initState and unregistered in onDestroy. It turns each connectivity change
     * into a handler message: 1 when a running scan has lost Wi-Fi, 2 otherwise.
     */
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Once results are shown, broadcasts change nothing; resetToIdle refreshes the Wi-Fi
            // text when the user leaves the result screen.
            if (scanFinished) {
                return;
            }
            // Wi-Fi is the only network type that counts as connected here. The same test gates
            // starting a scan in onClick.
            wifiConnected = NetworkUtils.getNetworkType(context) == ConnectivityManager.TYPE_WIFI;
            // network state has changed, cancel scan
            if (scanning && !wifiConnected) {
                mainHandler.sendEmptyMessage(1);
            } else {
                mainHandler.sendEmptyMessage(2);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_main_activity);
        // Creates mainHandler and registers both receivers, so it must run before anything posts
        // to the handler.
        initState();
        initViews();
        // Queued rather than handled inline, so the privacy and update check runs in handleMessage
        // after the views from initViews exist.
        mainHandler.obtainMessage(5).sendToTarget();
    }

    private void initViews() {
        homeView = (RelativeLayout) findViewById(R.id.ps_home_view);
        titleBar = (DxTitleBar) findViewById(R.id.titlebar);
        titleBar.setTitle(R.string.risk_scan_title);
        // Screens 480 pixels wide or narrower get title size 16; wider screens keep the default
        // size.
        if (getScreenWidth(this) <= 480) {
            titleBar.setTitleSize(16);
        }
        titleBar.setBackgroundDrawable(null);
        // The settings button's clicks come back to onClick, which matches them by comparing
        // against titleBar.getSettingButton().
        titleBar.setSettingAction(R.drawable.icon_more, RiskScanActivity.this);

        stickyLayout = (StickyLayout) findViewById(R.id.sticky_layout);
        stickyLayout.setOnGiveUpTouchEventListener(RiskScanActivity.this);
        stickyLayout.setOnHeaderHeightUpdateListener(RiskScanActivity.this);
        stickyLayout.setSticky(false);

        stickyHeader = (FrameLayout) findViewById(R.id.sticky_header);
        scanProgress = (CircleProgressBar) findViewById(R.id.ps_scan_progress);
        idleProgress = (CircleProgressBar) findViewById(R.id.ps_scan_progress1);
        maskView = (ImageView) findViewById(R.id.mask_view);
        resultOkImage = (ImageView) findViewById(R.id.ps_result_ok);
        summaryText = (TextView) findViewById(R.id.device_portscan_summ_txt);
        classifyView = findViewById(R.id.classify_scan);
        classifyView.setVisibility(View.VISIBLE);
        tipText = (TextView) findViewById(R.id.device_txt_tip);
        // wifiText must be assigned before updateWifiStatus, which writes to it.
        wifiText = (TextView) findViewById(R.id.port_text);
        updateWifiStatus();
        resultText = (TextView) findViewById(R.id.handle_text);
        scanButton = (Button) findViewById(R.id.scan_cancel_btn);
        progressPanel = (FrameLayout) findViewById(R.id.progress_pannel);
        stickyContent = (LinearLayout) findViewById(R.id.sticky_content);
        safeBottomPanel = (LinearLayout) findViewById(R.id.safe_bottom_txt_panel);
        riskHeader = (LinearLayout) findViewById(R.id.risk_header);
        scanPanel = (RelativeLayout) findViewById(R.id.ps_scan_pannel);
        riskText = (TextView) findViewById(R.id.ps_risk_txt);
        riskText.setOnClickListener(this);
        recommendText = (TextView) findViewById(R.id.recomend_tip);
        String recommendStr = getString(R.string.risk_scan_main_recomend);
        // Passing 0 and the full length underlines the whole recommendation string.
        recommendText.setText(buildUnderlinedText(recommendStr, 0, recommendStr.length()));
        recommendText.setOnClickListener(this);
        scanButton.setOnClickListener(this);
        contentScroll = (ScrollView) findViewById(R.id.content_group);
        cameraInfoLayout = (LinearLayout) findViewById(R.id.camera_info);
        scanLightView = (ScanLightView) findViewById(R.id.scan_light);
    }

    /**
     * Returns the SSID with every double-quote character removed; for example, a reported
     * "\"Home\"" becomes Home. It returns null when there is no connection info or the SSID is
     * empty.
     */
    private String getWifiSsid() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(
                Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        String wifiSsid = null;
        if (info != null) {
            if (!TextUtils.isEmpty(info.getSSID())) {
                wifiSsid = info.getSSID().replace("\"", "");
            } else {
                wifiSsid = null;
            }
        }
        return wifiSsid;
    }

    /**
     * SPAN_INCLUSIVE_INCLUSIVE means text inserted at either edge of the range is also underlined.
     */
    private SpannableString buildUnderlinedText(String text, int start, int end) {
        final SpannableString str = new SpannableString(text);
        final UnderlineSpan span = new UnderlineSpan();
        str.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return str;
    }

    /**
     * Besides creating the handler and the receivers, it reports one usage stat on every creation.
     */
    private void initState() {
        mainHandler = new UiHandler(this);
        // Evaluated only once here. handleMessage and handleAltPosition call shouldShowPrompt
        // again instead of reading this field.
        updatePromptAllowed = UpdateHelper.shouldShowPrompt(this, null);
        registerConnectivityReceiver();
        registerUpdateReceiver();
        StatsReporter.getInstance(this).report("tc_ctg",
                "tc_risk_s", 1);
    }

    private void registerConnectivityReceiver() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);
    }

    private void registerUpdateReceiver() {
        updateReceiver = new UpdateReceiver(this);
        IntentFilter filter = new IntentFilter("com.daldato.appupdate.intent.UPDATE_UICMD_CALLBACK");
        // The permission argument means only broadcasters holding this package's UPDATE permission
        // are delivered to updateReceiver.
        registerReceiver(updateReceiver, filter,
                this.getPackageName() + ".permission.UPDATE", null);
    }

    /**
     * Updates button status
     */
    private void updateSettingButton() {
        // INVISIBLE rather than GONE hides the button during a scan while the title bar keeps its
        // space.
        if (scanning) {
            titleBar.getSettingButton().setEnabled(false);
            titleBar.getSettingButton().setVisibility(View.INVISIBLE);
        } else {
            titleBar.getSettingButton().setEnabled(true);
            titleBar.getSettingButton().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks are routed by comparing view references against scanButton, the title bar's
        // setting button and recommendText.
        if (view == scanButton) {
            // On the result screen the same button returns to idle instead of starting a new scan.
            if (scanFinished) {
                resetToIdle();
            } else {
                // Without Wi-Fi, no scan starts: the Wi-Fi dialog is shown and a stat is reported
                // instead.
                if (!wifiConnected) {
                    showWifiDialog();
                    StatsReporter.getInstance(this).report("tc_ctg",
                            "tc_occ", 1);
                    return;
                }
                scanResults.clear();
                // A tap while the animator is running does nothing, and the button is also
                // disabled below for the length of the scan.
                if (progressAnimator == null || !progressAnimator.isRunning()) {
                    // ofInt(100) animates from 0 to 100, but the listener uses only the animated
                    // fraction, never the animated value.
                    progressAnimator = ValueAnimator.ofInt(100);
                    progressAnimator.setDuration(20 * 1000);
                    progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // Maps the interpolated fraction onto 0 to 100; for example, a
                            // fraction of 0.5 sets the ring to 50.
                            scanProgress.setProgress((int) (100 * animation.getAnimatedFraction()));
                            // Only the final frame at fraction 1 ends the scan by stopping the
                            // scanner and posting message 4. cancel(), used by message 1 and
                            // onDestroy, does not run that final frame, so a cancelled scan never
                            // posts results.
                            if (animation.getAnimatedFraction() == 1) {
                                DeviceScanner.getInstance().stop();
                                mainHandler.sendEmptyMessage(4);
                            }
                        }
                    });

                    scanProgress.setVisibility(View.VISIBLE);
                    idleProgress.setVisibility(View.GONE);
                    scanning = true;
                    scanButton.setText(R.string.risk_scanning);
                    scanButton.setEnabled(false);
                    progressAnimator.start();
                    scanLightView.setVisibility(View.VISIBLE);
                    updateSettingButton();

                    // Every device the scanner reports is appended to scanResults until stop() is
                    // called.
                    DeviceScanner.getInstance().start(new DeviceScanner.DeviceListener() {
                        @Override
                        public void onDeviceDiscovered(DeviceScanner.DeviceInfo info) {
                            scanResults.add(info);
                        }
                    });
                    StatsReporter.getInstance(this).report("tc_ctg",
                            "tc_occ", 1);
                }
            }

        } else if (view == titleBar.getSettingButton()) {
            showSettingsMenu(view);
        } else if (view == recommendText) {
            // Opens the recommendation link in whichever app handles ACTION_VIEW for it.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse("https://security-app.example");
            intent.setData(uri);
            startActivity(intent);
            // report
            StatsReporter.getInstance(this).report("tc_ctg",
                    "tc_rec_c", 1);
        }
    }

    /**
     * Reset to idle state
     */
    private void resetToIdle() {
        // Undoes showSafeState: hides the result views, brings back the idle ring, mask, tip and
        // classify view, and clears scanFinished.
        resultOkImage.setVisibility(View.GONE);
        safeBottomPanel.setVisibility(View.GONE);
        recommendText.setVisibility(View.GONE);
        updateWifiStatus();
        // With scaleY at 1, midHeight is always 0, so both views are translated by -dimen. For
        // example, paddings of 40 and 10 give dimen -30 and a translation of 30.
        final float scaleY = 1.f;
        final float dimen = -(getResources().getDimension(R.dimen.ps_progress_scan_status_padding_top) - getResources()
                .getDimension(R.dimen.ps_safe_status_mask_padding_top));
        final int midHeight = (int) (progressPanel.getHeight() * (1 - scaleY) / 2);

        progressPanel.setTranslationY(midHeight - dimen);

        classifyView.setTranslationY(midHeight - dimen);
        tipText.setVisibility(View.VISIBLE);
        classifyView.setVisibility(View.VISIBLE);
        idleProgress.setVisibility(View.VISIBLE);
        maskView.setVisibility(View.VISIBLE);
        scanButton.setText(R.string.risk_scan_check);
        scanFinished = false;
    }

    /**
     * Shows the title bar's overflow menu.
     */
    private void showSettingsMenu(View anchor) {
        // The popup holds feedback, user policy, privacy policy and update items. The first three
        // require a network: without one they show a toast, and every item dismisses the popup
        // after its click.
        final Intent intent = new Intent();
        final OptionsPopup popup = new OptionsPopup(anchor);

        OptionItem feedback = new OptionItem();
        feedback.setText(getString(R.string.risk_scan_main_feedback));
        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //检查网络状态
                if (!NetworkUtils.isNetworkAvailable(RiskScanActivity.this)) {

                    Toast.makeText(RiskScanActivity.this, R.string.toast_net_fail, Toast.LENGTH_SHORT).show();

                } else {
                    intent.setClass(RiskScanActivity.this, FeedbackNewTopicActivity.class);
                    RiskScanActivity.this.launchActivity(intent);

                }
                popup.dismiss();
            }
        });
        popup.addItem(feedback);
        OptionItem userPolicyItem = new OptionItem();
        userPolicyItem.setText(getString(R.string.risk_scan_main_user_policy));
        userPolicyItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isNetworkAvailable(RiskScanActivity.this)) {
                    Toast.makeText(RiskScanActivity.this, R.string.toast_net_fail, Toast.LENGTH_SHORT).show();
                } else {
                    openWebPage(getApplicationContext(), getString(R.string.risk_scan_main_user_policy), getString(R.string.user_plan_agreement_url));
                }
                popup.dismiss();
            }
        });
        popup.addItem(userPolicyItem);
        OptionItem priPolicyItem = new OptionItem();
        priPolicyItem.setText(getString(R.string.risk_scan_main_privacy));
        priPolicyItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isNetworkAvailable(RiskScanActivity.this)) {
                    Toast.makeText(RiskScanActivity.this, R.string.toast_net_fail, Toast.LENGTH_SHORT).show();
                } else {
                    openWebPage(getApplicationContext(), getString(R.string.risk_scan_main_privacy), getString(R.string.user_plan_privacy_url));
                }
                popup.dismiss();
            }
        });
        popup.addItem(priPolicyItem);
        final OptionItem update = new OptionItem();
        update.setText(getString(R.string.risk_scan_main_update));
        // When prompts are allowed, the check mark appears only the first time, before the tip is
        // recorded as shown. When prompts are not allowed, both prefs are reset so that a later
        // allowed prompt can show the mark again.
        if (updatePromptAllowed) {
            if (!SettingsPrefs.isUpdateTipShown(this)) {
                update.setChecked(true);
                update.refresh();
            }
            SettingsPrefs.setUpdateTipShown(this, true);
        } else {
            SettingsPrefs.setUpdateTipShown(this, false);
            SettingsPrefs.setUpdateTipClicked(this, false);
        }
        update.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only an item whose mark shows clears its check mark and records the click. The
                // update request runs in every case.
                if (update.getState() == View.VISIBLE) {
                    update.setChecked(false);
                    update.refresh();
                    SettingsPrefs.setUpdateTipClicked(RiskScanActivity.this, true);
                }
                // When prompts are allowed this opens the cached update; otherwise it asks
                // UpdateDialogManager to check, which reports back through onResult.
                requestUpdate();
                popup.dismiss();
            }
        });
        popup.addItem(update);

        popup.show();
    }


    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    public void handleBack() {
        if (scanning) {
            showCancelDialog();
        } else if (scanFinished) {
            resetToIdle();
        } else if (altPosFlag) {
            handleAltPosition(false, 1);
            // Cleared after the call whatever handleAltPosition set, so the next back press
            // reaches finish().
            altPosFlag = false;
        } else {
            finish();
        }
    }

    /**
     * Show cancel dialog
     */
    private void showCancelDialog() {
        if (cancelDialog == null) {
            cancelDialog = new ConfirmDialog(RiskScanActivity.this);
        }
        // The isShowing check stops repeated back presses from reconfiguring and reshowing a
        // dialog that is already open.
        if (cancelDialog == null || cancelDialog.isShowing()) {
            return;
        }
        cancelDialog.setMessage(R.string.scan_cancel_text);
        cancelDialog.setNegativeButton(R.string.scan_finish, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cancel scan
                mainHandler.sendEmptyMessage(1);
                StatsReporter.getInstance(getApplicationContext()).report(
                        "tc_ctg", "tc_ss", 1);
            }
        });
        // The positive button passes no listener, so choosing it lets the scan carry on.
        cancelDialog.setPositiveButton(R.string.scan_continue, null);
        cancelDialog.show();
    }

    private void showWifiDialog() {
        if (wifiDialog == null) {
            wifiDialog = new ConfirmDialog(RiskScanActivity.this);
        }
        if (wifiDialog == null || wifiDialog.isShowing()) {
            return;
        }
        wifiDialog.setMessage(R.string.network_config_tips);
        wifiDialog.setPositiveButton(R.string.ps_stop_scan, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the system Wi-Fi settings; on return, onResume refreshes the Wi-Fi status
                // and the wifiConnected flag.
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);

            }
        });
        wifiDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the activity, for example coming back from Wi-Fi settings, so
        // wifiConnected is current before the next tap.
        updateWifiStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the startup message is removed. The animator is cancelled so its listener cannot
        // post a result after destruction, and a running scan's scanner is stopped here.
        mainHandler.removeMessages(5);
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }
        if (updateReceiver != null) {
            unregisterReceiver(updateReceiver);
        }
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
            DeviceScanner.getInstance().stop();
        }
    }

    /**
     * Shows the current Wi-Fi network and records whether Wi-Fi is connected.
     */
    private void updateWifiStatus() {
        // The SSID is read first, but it is shown only when the active network type is Wi-Fi. Any
        // other type, or none, shows the disconnected text and clears wifiConnected.
        String ssid = getWifiSsid();
        if (NetworkUtils.getNetworkType(this) != ConnectivityManager.TYPE_WIFI) {
            wifiText.setText(getString(R.string.current_wifi_network,
                    getString(R.string.network_disconnect)));
            wifiConnected = false;
        } else {
            wifiText.setText(getString(R.string.current_wifi_network, ssid));
            wifiConnected = true;
        }
    }

    @Override
    public boolean giveUpTouchEvent(MotionEvent event) {
        // Returns true only when the sticky header has collapsed to zero height; any other height
        // returns false.
        if (stickyHeader.getHeight() != 0) {
            return false;
        }
        return true;
    }

    @Override
    public void onHeaderHeightUpdate(int distance, int maxDistance) {
        // The risk header's height tracks maxDistance, and distance is ignored.
        riskHeader.getLayoutParams().height = maxDistance;
        riskHeader.requestLayout();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 5:
                // Privacy consent comes first. Until it is agreed, the dialog is shown and no
                // update prompt is considered during this startup.
                if (!SettingsPrefs.isPrivacyAgreed(RiskScanActivity.this)) {
                    showPrivacyDialog();
                    return;
                }
                if (UpdateHelper.shouldShowPrompt(this, null)) {
                    // Entry position 0 is the startup slot; handleAltPosition shows the prompt
                    // only if the cached alt_pos is also 0.
                    handleAltPosition(false, 0);
                }
                return;
            case 2:
                updateWifiStatus();
                break;
            case 1:
                // The UI reset and scanner stop happen only while the animator is running, but
                // scanning is cleared and the setting button restored in every case.
                if (progressAnimator != null && progressAnimator.isRunning()) {
                    progressAnimator.cancel();
                    scanProgress.setVisibility(View.GONE);
                    scanLightView.setVisibility(View.GONE);
                    idleProgress.setVisibility(View.VISIBLE);
                    scanButton.setEnabled(true);
                    scanButton.setText(R.string.risk_scan_check);
                    updateWifiStatus();
                    DeviceScanner.getInstance().stop();
                }
                scanning = false;
                updateSettingButton();
                break;
            case 4:
                // Passing true means showSafeState(false), so the result animation starts after a
                // 600 ms delay.
                showScanResult(true);
                break;
            default:
                break;
        }
    }

    private void showPrivacyDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(RiskScanActivity.this);
        dialog.setTitle(R.string.common_dialog_title_tip);
        SpannableString message = new SpannableString(
                getString(R.string.user_privacy_plan_dialog));
        // The spans use fixed character ranges: 45 to 63 and 66 to 82 for the two links, and the
        // last 39 characters for bold. The string resource must be long enough for these ranges,
        // because setSpan throws IndexOutOfBoundsException for a range past the end.
        message.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                openWebPage(getApplicationContext(), getString(R.string.risk_scan_main_user_policy), getString(R.string.user_plan_agreement_url));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.common_blue));
                ds.setUnderlineText(true);
            }
        }, 45, 63, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                openWebPage(getApplicationContext(), getString(R.string.risk_scan_main_privacy), getString(R.string.user_plan_privacy_url));
                StatsReporter.getInstance(getApplicationContext()).report(
                        "tc_ctg", "tc_pri_u_c", 1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.common_blue));
                ds.setUnderlineText(true);
            }
        }, 66, 82, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.setSpan(new StyleSpan(Typeface.BOLD), message.length() - 39, message.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog.getMessageView().setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.common_text_size_middle_2));
        dialog.setMessage(message);
        // Clicks on ClickableSpan ranges reach their onClick only with LinkMovementMethod set on
        // the message view.
        dialog.getMessageView().setMovementMethod(LinkMovementMethod.getInstance());
        dialog.setPositiveButton(R.string.user_privacy_plan_dialog_ok,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        StatsReporter.getInstance(getApplicationContext()).report(
                                "tc_ctg", "tc_agree_b_c", 1);
                        // Stored consent makes message 5 skip this dialog on later startups.
                        SettingsPrefs.setPrivacyAgreed(getApplicationContext(), true);
                    }
                });
        dialog.setNegativeButton(R.string.user_privacy_plan_dialog_cancel,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Declining consent closes the activity.
                        finish();
                    }
                });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The back key also closes the activity. The method returns false, so the event is
                // not consumed and the dialog's own key handling still runs.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    dialog.dismiss();
                }
                return false;
            }
        });
        dialog.show();
    }

    public static void openWebPage(Context context, String title, String url) {
        Intent browser = new Intent(context, WebBrowserActivity.class);  //点击后跳转的webview页面
        browser.putExtra("extra_title", title);
        browser.putExtra("extra_url", url);
        // FLAG_ACTIVITY_NEW_TASK is required because callers pass the application context, and
        // starting an activity from a non-activity context needs a new task.
        browser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(browser);
    }

    private void showScanResult(boolean animation) {
        // Clears scanning and marks the scan finished before any view work, so back presses and
        // the scan button act on the result screen from here on.
        scanFinished = true;
        scanning = false;
        updateSettingButton();
        // Any exception thrown while scrolling to the top or clearing the old rows is swallowed,
        // and the result still renders.
        try {
            contentScroll.fullScroll(View.FOCUS_UP);
            cameraInfoLayout.removeAllViews();
        } catch (Exception e) {
        }
        // Each row reads index, full-width colon, id, slash, model, with a 1-based index; for
        // example, the second device with id A and model B shows 2：A/B.
        if (scanResults.size() > 0) {
            resultText.setText(getString(R.string.scan_result, scanResults.size()));
            for (int i = 0; i < scanResults.size(); i++) {
                TextView tv = new TextView(this);
                StringBuilder text = new StringBuilder();
                text.append((i + 1) + "：");
                text.append(scanResults.get(i).deviceId);
                text.append("/");
                text.append(scanResults.get(i).deviceModel);
                tv.setTextColor(getResources().getColor(R.color.common_white));
                tv.setText(text.toString());
                tv.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                cameraInfoLayout.addView(tv);
            }
            contentScroll.setVisibility(View.VISIBLE);
        } else {
            resultText.setText(R.string.risk_camera_no_found);
            contentScroll.setVisibility(View.GONE);
        }
        showSafeState(!animation);
        // isFinishing is checked so a closing activity does not try to dismiss its dialog.
        if (!isFinishing() && cancelDialog != null && cancelDialog.isShowing()) {
            cancelDialog.dismiss();
        }
        // scan_count is always present, and the device array is added only when something was
        // found. An empty scan therefore reports {"scan_count":0}.
        JSONObject json = new JSONObject();
        try {
            json.put("scan_count", scanResults.size());
            if (scanResults.size() > 0) {
                JSONArray array = new JSONArray();
                for (int i = 0; i < scanResults.size(); i++) {
                    JSONObject obj = new JSONObject();
                    obj.put("ip", scanResults.get(i).deviceId);
                    obj.put("model", scanResults.get(i).deviceModel);
                    array.put(obj);
                }
                json.put("device", array);
            }
            StatsReporter.getInstance(this).report("tc_ctg", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatsReporter.getInstance(this).report("tc_ctg",
                "tc_sf", 1);
    }

    /**
     * Switches to the result layout, collapses the sticky header and plays the chart and
     * bottom-panel animation. The start delay is 0 when fast is true and 600 ms otherwise.
     */
    private void showSafeState(final boolean fast) {
        animatorSet = buildAnimatorSet(this);
        maskView.setVisibility(View.GONE);
        resultOkImage.setVisibility(View.VISIBLE);
        resultOkImage.setImageResource(R.drawable.safecheck_bg_common_safe_420);
        scanButton.setText(R.string.risk_scan_finish);
        scanButton.setEnabled(true);
        progressPanel.setBackgroundDrawable(null);
        scanButton.setVisibility(View.VISIBLE);
        safeBottomPanel.setVisibility(View.VISIBLE);
        scanProgress.setProgress(0);
        classifyView.setVisibility(View.GONE);
        scanProgress.setVisibility(View.GONE);
        idleProgress.setVisibility(View.GONE);
        riskHeader.setVisibility(View.GONE);
        stickyContent.setVisibility(View.GONE);
        tipText.setVisibility(View.GONE);
        scanLightView.setVisibility(View.GONE);
        recommendText.setVisibility(View.VISIBLE);

        stickyContent.clearAnimation();
        progressPanel.clearAnimation();
        // Records the layout's current height as the original header height before animating the
        // header to the risk header's height.
        stickyLayout.setOriginalHeaderHeight(stickyLayout.getHeight());
        stickyLayout.smoothSetHeaderHeight(riskHeader.getHeight(), stickyLayout.getHeight(), 0);
        stickyLayout.setSticky(false);
        if (fast) {
            animatorSet.setStartDelay(0);
        } else {
            animatorSet.setStartDelay(600);
        }
        animatorSet.start();
    }

    /**
     * Looks the views up by id on the given activity, so that activity's layout must contain
     * progress_pannel and safe_bottom_txt_panel.
     */
    public static AnimatorSet buildAnimatorSet(Activity context) {
        Resources resources = context.getResources();

        final AnimatorSet animatorSet = new AnimatorSet();

        View mask = context.findViewById(R.id.safe_bottom_txt_panel);
        View chart = context.findViewById(R.id.progress_pannel);

        final float scaleY = 1.f;
        final float dimen = -(resources.getDimension(R.dimen.ps_progress_scan_status_padding_top) - resources
                .getDimension(R.dimen.ps_safe_status_mask_padding_top));
        // With scaleY fixed at 1, both midHeight values are 0, so the chart and the panel both end
        // at translation dimen. For example, paddings of 40 and 10 move each of them up by 30.
        int midHeight = (int) (chart.getHeight() * (1 - scaleY) / 2);
        ObjectAnimator chartMoveY = ObjectAnimator.ofFloat(chart, "translationY", 0, dimen
                - midHeight);
        ObjectAnimator chartMoveX = ObjectAnimator.ofFloat(chart, "translationX", 0, 0);
        // The scale runs from 0.3 past 1.2 back to 1, so the chart overshoots before settling;
        // chartMoveX goes from 0 to 0 and leaves X unchanged.
        ObjectAnimator chartScaleY = ObjectAnimator.ofFloat(chart, "scaleY", 0.3f, 1.2f, 1.f);
        ObjectAnimator chartScaleX = ObjectAnimator.ofFloat(chart, "scaleX", 0.3f, 1.2f, 1.f);

        midHeight = (int) (chart.getHeight() * (1 - scaleY));
        ObjectAnimator maskMoveY = ObjectAnimator.ofFloat(mask, "translationY", 0, dimen
                - midHeight);
        animatorSet.playTogether(chartMoveY, maskMoveY, chartMoveX, chartScaleX,
                chartScaleY);
        return animatorSet;
    }

    /**
     * Requests update
     */
    private void requestUpdate() {
        // With prompts allowed, the cached update is forced on screen; otherwise
        // UpdateDialogManager runs its own check and reports back through onResult.
        if (updatePromptAllowed) {
            checkUpdate(true);
        } else {
            UpdateDialogManager.getInstance().checkUpdate(this, this);
        }
    }

    /**
     * Shows the cached update if one applies.
     */
    private void checkUpdate(boolean showToast) {
        // With showToast true, any cached info is shown. With false, only update mode 1 or 2 or a
        // pending update is shown.
        UpdateInfo info = UpdateHelper.getCachedInfo(this);
        boolean pendingUpdate = UpdatePrefs.isUpdatePending(this);

        if (info != null && (showToast || info.updateMode == 1
                || info.updateMode == 2 || pendingUpdate)) {
            if (pendingUpdate) {
                // clear noti bar
                NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // A pending update is cleared from its notification and from prefs so it is not
                // announced twice.
                nm.cancel(UpdateManager.NOTIFY_PENDING);
                UpdatePrefs.setUpdatePending(this, false);
            }
            // The second argument is the inverse of showToast, and the tracked event name is dl-ck
            // for a user-requested check and dl-sta otherwise.
            UpdateDialogManager.getInstance().showCachedUpdate(this, !showToast, this);

            if (showToast) {
                UpdateManager.getInstance(this).trackEvent("dl-ck");
            } else {
                UpdateManager.getInstance(this).trackEvent("dl-sta");
            }
        }
    }

    /**
     * Parses alt_pos from the cached info's extraJson. A value different from entryPos only
     * records in altPosFlag whether it was 0 or 1 and then returns. A matching value clears the
     * flag and goes on to show the cached update, as checkUpdate does.
     */
    private void handleAltPosition(boolean force, int entryPos) {

        if (UpdateHelper.shouldShowPrompt(this, null)) {
            UpdateInfo info = UpdateHelper.getCachedInfo(this);
            StatsReporter stats = StatsReporter.getInstance(this);
            int pos = 0;
            try {
                // A null info, malformed JSON or a missing alt_pos key all end in the catch, which
                // returns without prompting.
                JSONObject obj = new JSONObject(info.extraJson);
                pos = obj.getInt("alt_pos");
                // For example, startup passes 0 and a cached alt_pos of 1 sets altPosFlag. The
                // next back press passes 1, which matches, so the prompt is shown and udapo is
                // reported.
                if (pos != entryPos) {
                    if ((pos == 0)
                            || (pos == 1)) {
                        altPosFlag = true;
                    } else {
                        altPosFlag = false;
                    }
                    return;
                } else {
                    altPosFlag = false;
                }
            } catch (Exception e) {
                return;
            }
            boolean pendingUpdate = UpdatePrefs.isUpdatePending(this);

            if (info != null && (force || info.updateMode == 1
                    || info.updateMode == 2 || pendingUpdate)) {
                if (pendingUpdate) {
                    // clear noti bar
                    NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    nm.cancel(UpdateManager.NOTIFY_PENDING);
                    UpdatePrefs.setUpdatePending(this, false);
                }
                // The second argument is the inverse of force; startup and back-press calls both
                // pass false, so they need update mode 1 or 2 or a pending update.
                UpdateDialogManager.getInstance().showCachedUpdate(this, !force, this);
                if (pos == 1) {
                    stats.report("sau",
                            "udapo", 1);
                } else if (pos == 0) {
                    stats.report("sau",
                            "udapz", 1);
                }
                if (force) {
                    UpdateManager.getInstance(this).trackEvent("dl-ck");
                } else {
                    UpdateManager.getInstance(this).trackEvent("dl-sta");
                }
            }
        }
    }

    @Override
    public void onResult(int result, boolean byUser) {
        // Result code 2 closes the activity; every other code and byUser are ignored.
        if (result == 2) {
            finish();
        }
    }

    /**
     * Returns the default display's width in pixels from DisplayMetrics; initViews compares it
     * with 480 to choose the title size.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}

/*
 * Drives MainActivity's scan screen, which holds RiskScanActivity's scanResults. setUp pauses the
 * choreographer so the 20 s scan only moves as advance steps the clock. It also sets the scan
 * target to the port of a CameraStub that is stopped at once, so no device answers unless a test
 * adds cameras, and it fakes Wi-Fi "Home" and stores the privacy agreement. The tests cover
 * listing answering cameras and their stats record, the privacy dialog, the no-Wi-Fi path,
 * stopping a scan, rescanning, probes ending on destroy, and the deferred update offer. The start,
 * click and advance helpers give each action enough clock time for its posted work and animations.
 */
package ellanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.iot.privacymanager.R;
import com.daldato.backend.DXBackendConfig;
import com.daldato.optimizer.TestSupport;
import com.daldato.optimizer.main.MainActivity;
import com.daldato.optimizer.tinycamera.CircleProgressBar;
import com.daldato.optimizer.tinycamera.WebBrowserActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.CameraStub;

@RunWith(RobolectricTestRunner.class)
public class RiskScanActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * screen and activity are replaced by every start(); all helpers act on the latest activity.
     */
    private ActivityController<MainActivity> screen;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.awaitStart();
        // Frames come only as the clock moves, so the 20 s scan runs in advance() and not at once.
        ShadowChoreographer.setPaused(true);
        // The stub's port is taken and then closed, so probes sent there go unanswered.
        CameraStub silent = CameraStub.start(0, "");
        TestSupport.pointAt(null, silent);
        silent.stop();
        TestSupport.wifi("Home");
        SettingsPrefs.setPrivacyAgreed(app, true);
    }

    @Test
    public void scanListsTheCamerasThatAnswerAndReportsThem() throws Exception {
        CameraStub cam1 = CameraStub.start(0, "Cam A");
        CameraStub cam2 = CameraStub.start(0, "Cam B");
        try {
            TestSupport.pointAt(null, cam1, cam2);
            start();
            click(R.id.scan_cancel_btn);
            // Answers reach scanResults through the main looper, so waitFor runs its tasks one at
            // a time until both cameras are recorded.
            TestSupport.waitFor(() -> found() == 2);
            // About halfway through the scan, progress must be strictly between 0 and 100, the
            // light shows, the button reads "Scanning…" and is disabled, and the result panel is
            // hidden.
            advance(10000);
            int progress = ((CircleProgressBar) view(R.id.ps_scan_progress)).getProgress();
            assertTrue(progress > 0 && progress < 100 && view(R.id.scan_light).isShown());
            assertEquals("Scanning…", text(R.id.scan_cancel_btn));
            assertFalse(view(R.id.scan_cancel_btn).isEnabled() || view(R.id.safe_bottom_txt_panel).isShown());
            // The click's 300 ms plus 10000 ms plus 10100 ms come to 20400 ms, past the 20 s scan,
            // so the result is shown.
            advance(10100);
            assertEquals("2 devices answered on this Wi-Fi:", text(R.id.handle_text));
            ViewGroup list = (ViewGroup) view(R.id.camera_info);
            String lines = text(list.getChildAt(0)) + "," + text(list.getChildAt(1));
            // The answer order is not fixed, so the pattern accepts either camera on either line,
            // and contains() makes sure both appear.
            assertTrue(lines, lines.matches("1：127.0.0.1/Cam [AB],2：127.0.0.1/Cam [AB]")
                    && lines.contains("Cam A") && lines.contains("Cam B") && list.isShown());
            // records() reads the "tc_ctg/records" JSON array in the "stats" preferences; this
            // scan's record comes first, with scan_count 2 and one ip/model entry per camera.
            String record = records().get(0).toString();
            assertTrue(record, record.startsWith("{\"scan_count\":2,")
                    && record.contains("{\"ip\":\"127.0.0.1\",\"model\":\"Cam A\"}")
                    && record.contains("{\"ip\":\"127.0.0.1\",\"model\":\"Cam B\"}"));
        } finally {
            cam1.stop();
            cam2.stop();
        }
    }

    @Test
    public void privacyDialogLinksToThePagesAndAgreeingIsKeptWhileDeclineOrBackCloses() throws Exception {
        SettingsPrefs.setPrivacyAgreed(app, false);
        start();
        // Declining closes the screen; the next block shows that the back key does the same.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();
        assertTrue(activity.isFinishing());
        start();
        ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());

        start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(R.id.message);
        Spanned text = (Spanned) message.getText();
        String opened = "";
        // Every clickable span in the message must open WebBrowserActivity. Each entry notes the
        // span's text, then the page title and address it passed.
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            link.onClick(message);
            Intent page = shadowOf(app).getNextStartedActivity();
            assertEquals(WebBrowserActivity.class.getName(), page.getComponent().getClassName());
            opened += text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)) + ">"
                    + page.getStringExtra("extra_title") + " " + page.getStringExtra("extra_url") + ";";
        }
        assertEquals("the User Agreement>User agreement file:///android_asset/user_agreement.html;"
                + "Privacy Policies>Privacy policy file:///android_asset/privacy_policy.html;", opened);
        dialog.findViewById(R.id.ok_btn).performClick();
        // Agreeing closes the dialog but not the screen, and the agreement is stored.
        assertFalse(dialog.isShowing() || activity.isFinishing());
        assertTrue(SettingsPrefs.isPrivacyAgreed(app));
        start();
        // A later start creates no new dialog, so the latest dialog is still the one agreed to.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void withoutWifiScanOpensTheWifiDialogAndTheShownNetworkFollowsChanges() throws Exception {
        TestSupport.wifi(null);
        start();
        assertEquals("Current Wi-Fi: not connected", text(R.id.port_text));
        click(R.id.scan_cancel_btn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Connect to a Wi-Fi network to scan it for cameras.", text(dialog.findViewById(R.id.message)));
        dialog.findViewById(R.id.ok_btn).performClick();
        // OK opens the system Wi-Fi settings, and no scan starts.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertIdle();
        TestSupport.wifi("Cafe");
        // The shown network changes only when the CONNECTIVITY_ACTION broadcast arrives.
        connectivityChanged();
        assertEquals("Current Wi-Fi: Cafe", text(R.id.port_text));
    }

    @Test
    public void stoppingAScanOrLosingWifiReturnsToIdleForGood() throws Exception {
        start();
        click(R.id.scan_cancel_btn);
        // Back during a scan asks for confirmation before the screen does anything.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Stop the scan?", text(dialog.findViewById(R.id.message)));
        dialog.findViewById(R.id.cancel_btn).performClick();
        // 25 s is longer than a full scan, so the idle state checked next is the lasting one.
        advance(25000);
        assertIdle();

        click(R.id.scan_cancel_btn);
        // Wi-Fi is lost mid-scan; after the broadcast the scan ends idle, the label reads not
        // connected, and the screen stays open.
        TestSupport.wifi(null);
        connectivityChanged();
        advance(25000);
        assertIdle();
        assertEquals("Current Wi-Fi: not connected", text(R.id.port_text));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void finishOrBackLeavesTheResultAndANewScanStartsFromAnEmptyList() throws Exception {
        CameraStub cam = CameraStub.start(0, "Cam");
        TestSupport.pointAt(null, cam);
        start();
        click(R.id.scan_cancel_btn);
        TestSupport.waitFor(() -> found() == 1);
        advance(20100);
        assertEquals("1：127.0.0.1/Cam", text(((ViewGroup) view(R.id.camera_info)).getChildAt(0)));
        // Back on a result returns to idle and does not close the screen.
        activity.onBackPressed();
        assertIdle();

        // The only camera is stopped, so the second scan finds nothing and stores a record with
        // scan_count 0 as the second entry.
        cam.stop();
        click(R.id.scan_cancel_btn);
        advance(20100);
        assertEquals("No camera was found on this Wi-Fi.", text(R.id.handle_text));
        assertFalse(view(R.id.content_group).isShown());
        assertEquals("{\"scan_count\":0}", records().get(1).toString());
        // Clicking on the empty result returns to idle; only then does back finish the screen.
        click(R.id.scan_cancel_btn);
        assertIdle();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closingTheScreenDuringAScanStopsTheProbes() throws Exception {
        // A raw socket as the only target lets the test count probes itself.
        try (DatagramSocket target = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            System.setProperty("dxbackend.scan_targets", "127.0.0.1:" + target.getLocalPort());
            DXBackendConfig.loadConfig();
            start();
            click(R.id.scan_cancel_btn);
            target.setSoTimeout(2000);
            // The first probe must arrive within 2 s of the click.
            target.receive(new DatagramPacket(new byte[2048], 2048));
            screen.pause().stop().destroy();
            // A running scan probes again every 3 s.
            target.setSoTimeout(4000);
            try {
                target.receive(new DatagramPacket(new byte[2048], 2048));
                fail("probed after the screen closed");
            } catch (SocketTimeoutException expected) {
            }
        }
    }

    @Test
    public void backClosesOnceTheDeferredUpdateOfferNoLongerApplies() throws Exception {
        // alt_pos 1: the start-up offer waits for back.
        UpdateInfoStore.getInstance(app).save(app, new JSONObject(
                "{versionCode:2,versionName:'2.0',fileInfo:{},extra:{alt_pos:1}}"));
        start();
        // The offer is removed after the screen has started with it, so back has no offer left to
        // show; after two presses the screen is finishing.
        UpdateInfoStore.getInstance(app).clear();
        activity.onBackPressed();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private Activity start() {
        // setup runs the activity through resume; 100 ms more lets its posted start-up work run.
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        activity = screen.get();
        advance(100);
        return activity;
    }

    private void click(int id) {
        view(id).performClick();
        // 300 ms lets the click's animation and posted work settle before the caller checks.
        advance(300);
    }

    private static void advance(int ms) {
        // One frame a step: a single long idle would give the animations one frame only.
        for (int i = 0; i < ms; i += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private void connectivityChanged() {
        // The broadcast is sent without a permission, and 100 ms lets the receiver update the
        // screen.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        advance(100);
    }

    private void assertIdle() {
        assertEquals("Scan", text(R.id.scan_cancel_btn));
        // Idle means a "Scan" button that is enabled, the idle ring showing, and neither the
        // running ring nor the result panel showing.
        assertTrue(view(R.id.scan_cancel_btn).isEnabled() && view(R.id.ps_scan_progress1).isShown());
        assertFalse(view(R.id.ps_scan_progress).isShown() || view(R.id.safe_bottom_txt_panel).isShown());
    }

    private int found() throws Exception {
        // Reads RiskScanActivity's private scanResults by reflection; this only works because the
        // activity built from MainActivity is a RiskScanActivity.
        Field results = RiskScanActivity.class.getDeclaredField("scanResults");
        results.setAccessible(true);
        return ((List<?>) results.get(activity)).size();
    }

    private JSONArray records() throws Exception {
        return new JSONArray(app.getSharedPreferences("stats", 0).getString("tc_ctg/records", ""));
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return text(view(id));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}

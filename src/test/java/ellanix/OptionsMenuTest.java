/*
 * Checks the main screen's title-bar menu: four items in a fixed order, what each one opens, a
 * toast or dialog instead when there is no network, the web page screen for the legal pages, the
 * recommendation link after a scan, and the update item's mark. Each test builds the main screen
 * through TestSupport.mainScreen, opens the popup through menu, and reads the started intent from
 * the activity's shadow. The update test uses a BackendStub offering version 5 and
 * UpdateManager.refresh to store an update, then reads the mark across menu openings and new
 * screens.
 */
package ellanix;

import static com.daldato.optimizer.TestSupport.mainScreen;
import static com.daldato.optimizer.TestSupport.menu;
import static com.daldato.optimizer.TestSupport.pointAt;
import static com.daldato.optimizer.TestSupport.wifi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.iot.privacymanager.R;
import com.daldato.optimizer.module.feedback.FeedbackNewTopicActivity;
import com.daldato.optimizer.tinycamera.WebBrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import stubs.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class OptionsMenuTest {
    private static PopupWindow popup() {
        // The shadow application records the last popup shown, which is the menu that menu() has
        // just opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Chooses a menu item; the menu closes, and what it started is returned.
     */
    private static Intent choose(Activity main, int item) {
        // The menu is reopened on every call, so the index always refers to a fresh popup. The
        // result is null when the item started nothing.
        menu(main).getChildAt(item).performClick();
        assertFalse(popup().isShowing());
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * The mark of the menu's update item, read with the menu open.
     */
    private static View mark(Activity main) {
        // Item 3 is "Check for update". The popup is dismissed so the next menu() call starts with
        // the menu closed. Reading the mark this way counts as the menu having been seen.
        View mark = menu(main).getChildAt(3).findViewById(R.id.mark);
        popup().dismiss();
        return mark;
    }

    @Test
    public void itemsOpenTheirScreens() throws Exception {
        wifi("Home");
        Activity main = mainScreen();
        ViewGroup items = menu(main);
        assertTrue(popup().isShowing());
        String texts = "";
        for (int i = 0; i < items.getChildCount(); i++) {
            texts += ((TextView) items.getChildAt(i).findViewById(R.id.text)).getText() + ";";
        }
        // Each item's text is followed by ";", in item order.
        assertEquals("Feedback;User agreement;Privacy policy;Check for update;", texts);
        assertEquals(FeedbackNewTopicActivity.class.getName(),
                choose(main, 0).getComponent().getClassName());
        Intent page = choose(main, 1);
        assertEquals(WebBrowserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("User agreement", page.getStringExtra("extra_title"));
        assertEquals(main.getString(R.string.user_plan_agreement_url), page.getStringExtra("extra_url"));
        page = choose(main, 2);
        assertEquals("Privacy policy", page.getStringExtra("extra_title"));
        assertEquals(main.getString(R.string.user_plan_privacy_url), page.getStringExtra("extra_url"));
    }

    @Test
    public void withoutNetworkShowsToast() throws Exception {
        wifi(null);
        UpdateDialogManager.getInstance().finishUpgrade();
        Activity main = mainScreen();
        // Offline, items 0 to 2 start nothing and show toast_net_fail each time; the toast is
        // reset before each item so every check sees its own toast.
        for (int i = 0; i < 3; i++) {
            ShadowToast.reset();
            assertEquals(null, choose(main, i));
            assertEquals(main.getString(R.string.toast_net_fail), ShadowToast.getTextOfLatestToast());
        }
        // Item 3 shows a dialog with the no-network message instead of a toast.
        choose(main, 3);
        assertEquals(main.getString(R.string.common_msg_no_network_available), ((TextView)
                ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void webPageLoadsItsAddressAndCloses() throws Exception {
        wifi("Home");
        Intent intent = choose(mainScreen(), 2);
        // The same intent opens the page twice: once closed by the logo and once by back, and both
        // must finish it.
        for (int i = 0; i < 2; i++) {
            Activity page = Robolectric.buildActivity(WebBrowserActivity.class, intent).setup().get();
            assertEquals(intent.getStringExtra("extra_url"),
                    shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
            assertEquals("Privacy policy", ((TextView) page.findViewById(R.id.title)).getText());
            if (i == 0) {
                page.findViewById(R.id.logo).performClick();
            } else {
                page.onBackPressed();
            }
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void recommendationOpensItsAddress() throws Exception {
        wifi("Home");
        Activity main = mainScreen();
        main.findViewById(R.id.scan_cancel_btn).performClick();
        // 21 s of main-looper time is more than the 20 s scan started by the click, so the
        // recommendation tip is showing afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        View link = main.findViewById(R.id.recomend_tip);
        assertTrue(link.isShown());
        link.performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://security-app.example", view.getDataString());
    }

    @Test
    public void updateMarkShowsOnlyTheFirstTime() throws Exception {
        BackendStub backend = new BackendStub(new File("pom.xml"), 5, "5.0").start(0);
        try {
            pointAt(backend);
            wifi("Home");
            Activity main = mainScreen();
            // The mark is gone while no update is known.
            assertEquals(View.GONE, mark(main).getVisibility());
            assertTrue(UpdateManager.getInstance(main).refresh());
            main = mainScreen();
            // The mark shows on the first menu opening only. It is gone on the next opening and on
            // a new main screen, so the seen state outlives the activity.
            assertEquals(View.VISIBLE, mark(main).getVisibility());
            assertEquals(View.GONE, mark(main).getVisibility());
            assertEquals(View.GONE, mark(mainScreen()).getVisibility());
            // Once no update applies, the next one is marked again.
            UpdateInfoStore.getInstance(main).clear();
            mark(mainScreen());
            assertTrue(UpdateManager.getInstance(main).refresh());
            main = mainScreen();
            assertEquals(View.VISIBLE, mark(main).getVisibility());
            choose(main, 3);
            // Item 3 now shows the update dialog with its new-version button, since an update is
            // stored.
            assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.update_new_version_btn).isShown());
        } finally {
            backend.stop();
        }
    }
}

/*
 * Drives FeedbackNewTopicActivity against a BackendStub. A test picks age and gender from list
 * dialogs, sends, and then checks what the backend received, the toast shown, and whether the
 * draft survives into a new form. A successful send clears the draft and closes the form. Empty
 * text, or a signature the backend rejects, keeps the text, contact and age for the next form. The
 * last test calls ApiRequestSigner directly to check that signed requests with odd query strings
 * are accepted.
 */
package ellanix;

import static com.daldato.optimizer.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.iot.privacymanager.R;
import com.daldato.optimizer.TestSupport;
import com.daldato.optimizer.module.feedback.FeedbackNewTopicActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubs.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    /**
     * JUnit builds a new instance for each test, so every test gets a fresh BackendStub. pom.xml
     * only serves as an existing file for its archive.
     */
    private final BackendStub backend = new BackendStub(new File("pom.xml"), 1, "1.0");

    @Before
    public void setUp() throws Exception {
        // start(0) returns the stub itself, so it can be passed straight to pointAt.
        TestSupport.pointAt(backend.start(0));
        TestSupport.wifi("Home");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static ActivityController<FeedbackNewTopicActivity> screen(Intent intent) {
        // setup runs create, start and resume. A null intent opens the form as a new screen.
        return Robolectric.buildActivity(FeedbackNewTopicActivity.class, intent).setup();
    }

    private static TextView view(Activity form, int id) {
        return (TextView) form.findViewById(id);
    }

    /**
     * Picks entry index of a picker; returns how many entries it offered.
     */
    private static int pick(Activity form, int picker, int index) {
        // Clicking a picker opens a dialog whose ListView has the id list. The entry is chosen
        // with index as both position and id.
        form.findViewById(picker).performClick();
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list);
        list.performItemClick(null, index, index);
        return list.getCount();
    }

    private static void send(Activity form, String feedback, String contact) throws Exception {
        // The toast is reset first, so waitFor waits for this send's toast and not an earlier one.
        ShadowToast.reset();
        view(form, R.id.feedback).setText(feedback);
        view(form, R.id.contact).setText(contact);
        form.findViewById(R.id.feedback_send).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void sendsFeedbackFromTheMenu() throws Exception {
        Activity main = TestSupport.mainScreen();
        TestSupport.menu(main).getChildAt(0).performClick();
        ActivityController<FeedbackNewTopicActivity> screen = screen(
                shadowOf(main).getNextStartedActivity());
        Activity form = screen.get();
        // The age picker offers 7 entries and the gender picker 2. Picking age index 2 and gender
        // index 1 is sent as age=22 and gender=-1, as the next assertion shows.
        assertEquals(7, pick(form, R.id.age_spinner, 2));
        assertEquals(2, pick(form, R.id.gender_spinner, 1));
        send(form, "It froze", "me@example.org");
        assertEquals("[{content=It froze, contact=me@example.org, age=22, gender=-1}]",
                backend.feedback().toString());
        assertEquals(form.getString(R.string.feedback_thanks), ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        // The sent form is destroyed before a new one opens, so the new form reads only what was
        // stored.
        screen.pause().stop().destroy();
        form = screen(null).get();
        assertEquals("", view(form, R.id.feedback).getText().toString());
        // "Age" is the picker's label when nothing is chosen, so the age was cleared along with
        // the text.
        assertEquals("Age", view(form, R.id.age_spinner).getText().toString());
    }

    @Test
    public void emptyOrFailedFeedbackKeepsTheDraft() throws Exception {
        ActivityController<FeedbackNewTopicActivity> screen = screen(null);
        Activity form = screen.get();
        // A single space counts as empty: the form shows feedback_empty and sends nothing.
        send(form, " ", "");
        assertEquals(form.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
        // The backend now checks signatures with a different secret, so the next send is rejected.
        backend.secret("not the app's");
        // Index 0 is "Under 14", which the reopened form shows at the end.
        pick(form, R.id.age_spinner, 0);
        send(form, "It froze", "me@example.org");
        assertEquals(form.getString(R.string.feedback_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertTrue(backend.feedback().isEmpty());
        screen.pause().stop().destroy();
        form = screen(null).get();
        assertEquals("It froze", view(form, R.id.feedback).getText().toString());
        assertEquals("me@example.org", view(form, R.id.contact).getText().toString());
        assertEquals("Under 14", view(form, R.id.age_spinner).getText().toString());
    }

    @Test
    public void backendAcceptsTheSignature() throws Exception {
        // The stand-in checks s by the same rule, written on its own: sorted names, "-" for an
        // empty value, the secret last.
        for (String query : new String[] {"/feedback?", "/feedback?b=1&a="}) {
            // The empty query and the unsorted "b=1&a=" query with an empty value both pass. The
            // extra body carries an encoded "&" and an empty contact.
            assertEquals("{\"status\":\"ok\"}", ApiRequestSigner.fetchWithExtra(
                    RuntimeEnvironment.getApplication(), backend.url() + query, null, "content=a%26b&contact="));
        }
    }
}

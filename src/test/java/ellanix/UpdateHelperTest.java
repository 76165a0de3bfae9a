package ellanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void answer(int versionCode) throws Exception {
        UpdateInfoStore.getInstance(app).save(app, new JSONObject("{versionCode:" + versionCode
                + ",versionName:'2.0',fileInfo:{},prompts:{"
                + "once:{showtimes:1,versioncodes:[2]},"
                + "hourly:{showtimes:5,intervaltime:1,versioncodes:[2]},"
                + "other:{showtimes:5,versioncodes:[3]}}}"));
    }

    @Test
    public void promptFollowsTagConfigCountAndInterval() throws Exception {
        answer(2);
        assertTrue(UpdateHelper.shouldShowPrompt(app, null));
        assertFalse(UpdateHelper.shouldShowPrompt(app, "unconfigured"));
        assertFalse(UpdateHelper.shouldShowPrompt(app, "other"));

        assertTrue(UpdateHelper.shouldShowPrompt(app, "once"));
        UpdateHelper.recordStat(app, "once", false, true);
        assertFalse(UpdateHelper.shouldShowPrompt(app, "once"));

        assertTrue(UpdateHelper.shouldShowPrompt(app, "hourly"));
        UpdateHelper.recordStat(app, "hourly", false, true);
        assertFalse(UpdateHelper.shouldShowPrompt(app, "hourly"));

        // Not newer than the installed version 1.
        answer(1);
        assertFalse(UpdateHelper.shouldShowPrompt(app, null));
    }

    @Test
    public void sizeLimitDefaultsWhenMissingOrZero() {
        assertEquals(2097152L, UpdateHelper.parseSizeLimit(null));
        assertEquals(2097152L, UpdateHelper.parseSizeLimit("0"));
        assertEquals(2097152L, UpdateHelper.parseSizeLimit("abc"));
        assertEquals(3000L, UpdateHelper.parseSizeLimit("3000"));
    }
}
